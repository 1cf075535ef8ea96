/*
 * Opens GetStudentPlanActivity from IndexFragment's plan entry once both the login gate and the
 * profile gate pass.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.GetStudentPlanActivity;

import app.util.DebouncedClickListener;

public final class SearchPlanClickListener extends DebouncedClickListener {
    public final IndexFragment fragment;

    public SearchPlanClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // A true result from either check ends the tap. Login is checked first, then profile
        // completeness.
        if (fragment.checkLoginStatus()) return;
        if (fragment.checkProfileComplete()) return;
        fragment.startActivity(new Intent(fragment.getActivity(), GetStudentPlanActivity.class));
    }
}
