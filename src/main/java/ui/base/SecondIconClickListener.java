package ui.base;

import android.view.View;

import app.util.DebouncedClickListener;

/**
 * Click listener for the second toolbar icon.
 */
public final class SecondIconClickListener extends DebouncedClickListener {

    /** The parent base activity. */
    public final BaseActivity activity;

    /**
     * Constructs a new SecondIconClickListener.
     * @param activity The hosting BaseActivity.
     */
    public SecondIconClickListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Triggered when the user taps the icon.
     * Delegates the call to activity.onSecondIconClick().
     */
    @Override
    public final void onSingleClick(View v) {
        // The base onSecondIconClick does nothing, so this icon stays inert unless the subclass
        // overrides that method.
        activity.onSecondIconClick();
    }
}
