package ui.base;

import android.view.View;

import app.util.DebouncedClickListener;

/**
 * Click listener for the first toolbar icon.
 */
public final class FirstIconClickListener extends DebouncedClickListener {

    /** The parent base activity. */
    public final BaseActivity activity;

    /**
     * Constructs a new FirstIconClickListener.
     * @param activity The hosting BaseActivity.
     */
    public FirstIconClickListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Triggered when the user taps the icon.
     * Delegates the call to activity.onFirstIconClick().
     */
    @Override
    public final void onSingleClick(View v) {
        // The base onFirstIconClick does nothing, so this icon stays inert unless the subclass
        // overrides that method.
        activity.onFirstIconClick();
    }
}
