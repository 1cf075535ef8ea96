package app.callback;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLinearLayoutManager extends LinearLayoutManager {
   /**
    * Always false here, overriding the superclass h().
    */
   @Override
   public boolean h() {
      return false;
   }

   public NoScrollLinearLayoutManager(Context context) {
      // context is not used.
      super(1, false);
   }
}
