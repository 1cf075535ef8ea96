package app.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that hands a click on to {@link #onSingleClick(View)} and drops any further click
 * on the same listener within {@link #MIN_CLICK_INTERVAL} ms of the last one handed on.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }
}
