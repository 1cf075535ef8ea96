/*
 * A vertical, non-reversed LinearLayoutManager whose RecyclerView never scrolls vertically by
 * itself.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLinearLayoutManagerAlt extends LinearLayoutManager {
   /**
    * Returning false here blocks vertical scrolling whatever the item count.
    */
   @Override
   public boolean canScrollVertically() {
      return false;
   }

   public NoScrollLinearLayoutManagerAlt(Context context) {
      super(context, 1, false);
   }
}
