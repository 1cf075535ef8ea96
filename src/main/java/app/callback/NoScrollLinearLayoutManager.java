/*
 * A LinearLayoutManager laid out vertically (orientation 1, not reversed) that reports it cannot
 * scroll vertically, so its RecyclerView does not scroll on its own.
 */
package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLinearLayoutManager extends LinearLayoutManager {
   /**
    * Always false here, overriding the superclass canScrollVertically().
    */
   @Override
   public boolean canScrollVertically() {
      return false;
   }

   public NoScrollLinearLayoutManager(Context context) {
      // 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal order.
      super(context, 1, false);
   }
}
