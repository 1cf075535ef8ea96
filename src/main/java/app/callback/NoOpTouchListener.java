package app.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that returns false for every event, so it never consumes touches.
 */
public final  class NoOpTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
}
