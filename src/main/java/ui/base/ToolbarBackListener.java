package ui.base;

import android.view.View;

import app.util.DebouncedClickListener;

/**
 * Click listener for the back button in the custom toolbar.
 * Calls the activity's finish() method when clicked.
 */
public final class ToolbarBackListener extends DebouncedClickListener {

    /**
     * The activity to be finished when the back button is clicked.
     */
    public final BaseActivity activity;

    /**
     * Constructs a new ToolbarBackListener.
     * @param activity The activity containing the toolbar.
     */
    public ToolbarBackListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Called when a click event occurs on the back button.
     * Finishes the associated activity.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onSingleClick(View v) {
        // setupToolbarWithIcons attaches this listener, and setupToolbarWithRightText attaches
        // BackFinishListener; both only finish. The clicked view is ignored.
        activity.finish();
    }
}
