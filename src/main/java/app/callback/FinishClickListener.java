/*
 * Debounced click listener that finishes the given SchoolPKResultActivity on a single click.
 */
package app.callback;

import android.view.View;

import app.util.DebouncedClickListener;

import com.dalvivan.drasanix.act.SchoolPKResultActivity;

public final class FinishClickListener extends DebouncedClickListener {
    public final SchoolPKResultActivity activity;

    public FinishClickListener(SchoolPKResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        activity.finish();
    }
}
