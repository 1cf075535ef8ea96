/*
 * Debounced click listener that finishes the BaseActivity passed to its constructor, ignoring
 * which view was clicked.
 */
package ui.base;

import android.view.View;

import app.util.DebouncedClickListener;

public final class CloseFinishListener extends DebouncedClickListener {

    public final BaseActivity activity;

    public CloseFinishListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View v) {
        activity.finish();
    }
}
