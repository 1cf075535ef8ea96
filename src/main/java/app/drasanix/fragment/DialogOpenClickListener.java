/*
 * Debounced click handler that asks the host BaseActivity to load the school config through a
 * PickerCallbackListener with code 7. ConfigSelectListener's type-0 branch reads its fragment to
 * set the province.
 */
package app.drasanix.fragment;

import android.view.View;

import app.callback.PickerCallbackListener;
import app.util.DebouncedClickListener;
import ui.base.BaseActivity;

public final class DialogOpenClickListener extends DebouncedClickListener {
    public final SchoolSelectFragment fragment;

    public DialogOpenClickListener(SchoolSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        ((BaseActivity) fragment.getActivity()).loadSchoolConfig(new PickerCallbackListener(this, v, 7));
    }
}
