/*
 * Debounced click handler for SchoolSelectFragment's select_by_3 filter: each accepted click asks
 * the hosting BaseActivity to load the school config, passing a PickerCallbackListener built from
 * this listener, the clicked view and the code 9.
 */
package app.drasanix.fragment;

import android.view.View;

import app.callback.PickerCallbackListener;
import app.util.DebouncedClickListener;
import ui.base.BaseActivity;

public final class SelectBy3ClickListener extends DebouncedClickListener {
    public final SchoolSelectFragment fragment;

    public SelectBy3ClickListener(SchoolSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        BaseActivity act = (BaseActivity) fragment.getActivity();
        act.loadSchoolConfig(new PickerCallbackListener(this, v, 9));
    }
}
