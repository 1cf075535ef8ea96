/*
 * Debounced click handler that asks the host BaseActivity to load the school config through a
 * PickerCallbackListener with code 8. ConfigSelectListener's type-1 branch reads its fragment to
 * set typeName.
 */
package app.drasanix.fragment;

import android.view.View;

import app.callback.PickerCallbackListener;
import app.util.DebouncedClickListener;
import ui.base.BaseActivity;

public final class SubjectClickListener extends DebouncedClickListener {

    public final SchoolSelectFragment fragment;

    public SubjectClickListener(SchoolSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        ((BaseActivity) fragment.getActivity()).loadSchoolConfig(new PickerCallbackListener(this, v, 8));
    }
}
