/*
 * Starts MyVoluntoryActivity from the mine fragment on click, with no extras, after the host's
 * login check.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.MyVoluntoryActivity;

import app.util.DebouncedClickListener;

public final class MyVoluntoryClickListener extends DebouncedClickListener {
    public final MineFragment host;

    public MyVoluntoryClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        MineFragment fragment = host;
        // A true result from checkLoginStatus() ends the click without starting any activity.
        if (fragment.checkLoginStatus()) {
            return;
        }
        
        Intent intent = new Intent(fragment.getActivity(), MyVoluntoryActivity.class);
        fragment.startActivity(intent);
    }
}
