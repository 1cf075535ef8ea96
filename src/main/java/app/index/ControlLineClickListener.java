/*
 * Tap handler for an OrderRootFragment that opens ControlLineActivity, but only after both the
 * login gate and the profile gate pass.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.ControlLineActivity;

import app.util.DebouncedClickListener;

public final class ControlLineClickListener extends DebouncedClickListener {
    public final OrderRootFragment fragment;

    public ControlLineClickListener(OrderRootFragment f) {
        fragment = f;
    }

    @Override
    public final void onSingleClick(View v) {
        // A true result from either check ends the tap. Login is checked first, so the profile
        // check runs only when the login check returns false.
        if (fragment.checkLoginStatus()) return;
        if (fragment.checkProfileComplete()) return;
        fragment.startActivity(new Intent(fragment.getActivity(), ControlLineActivity.class));
    }
}
