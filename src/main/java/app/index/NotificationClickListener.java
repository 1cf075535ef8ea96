/*
 * Starts NotificationActivity from the mine fragment on click, with no extras, after the host's
 * login check.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.NotificationActivity;

import app.util.DebouncedClickListener;

public final class NotificationClickListener extends DebouncedClickListener {
    public final MineFragment host;

    public NotificationClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        MineFragment fragment = host;
        // A true result from checkLoginStatus() ends the click without starting any activity.
        if (fragment.checkLoginStatus()) {
            return;
        }
        
        Intent intent = new Intent(fragment.getActivity(), NotificationActivity.class);
        fragment.startActivity(intent);
    }
}
