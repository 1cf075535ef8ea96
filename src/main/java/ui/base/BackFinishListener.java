package ui.base;

import android.view.View;

import app.util.DebouncedClickListener;

/**
 * Click listener that finishes the given {@link BaseActivity} when clicked.
 */
public final class BackFinishListener extends DebouncedClickListener {

    /**
     * The activity to finish when clicked.
     */
    public final BaseActivity activity;

    /**
     * Constructs a new listener that finishes the given activity on click.
     *
     * @param activity The activity instance to terminate upon click.
     */
    public BackFinishListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Finishes the associated activity.
     *
     * @param v The view that was clicked (not used).
     */
    @Override
    public final void onSingleClick(View v) {
        // Ends the screen. The clicked view is ignored, so one instance can serve any number of
        // views for the same activity.
        activity.finish();
    }
}
