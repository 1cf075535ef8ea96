/*
 * Starts VipPayActivity from the mine fragment on click, with no extras, after the host's login
 * check.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.VipPayActivity;

import app.util.DebouncedClickListener;

public final class VipPayClickListener extends DebouncedClickListener {
    public final MineFragment host;

    public VipPayClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        MineFragment fragment = host;
        // A true result from checkLoginStatus() ends the click without opening the payment screen.
        if (fragment.checkLoginStatus()) {
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), VipPayActivity.class));
    }
}
