/*
 * Debounced click handler for SchoolSelectFragment's select_by_4 filter: each accepted click asks
 * the hosting BaseActivity to load the school config, passing a PickerCallbackListener built from
 * this listener, the clicked view and the code 10.
 */
package app.drasanix.fragment;

import android.view.View;

import app.callback.PickerCallbackListener;
import app.util.DebouncedClickListener;
import ui.base.BaseActivity;

public final class SelectBy4ClickListener extends DebouncedClickListener {
    public final SchoolSelectFragment fragment;

    public SelectBy4ClickListener(SchoolSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        BaseActivity act = (BaseActivity) fragment.getActivity();
        act.loadSchoolConfig(new PickerCallbackListener(this, v, 10));
    }
}
