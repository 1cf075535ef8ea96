/*
 * Starts MyGradeActivity from the mine fragment when clicked, unless the host's checkLoginStatus()
 * returns true.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.MyGradeActivity;

import app.util.DebouncedClickListener;

public final class MyGradeClickListener extends DebouncedClickListener {
    public final MineFragment host;

    public MyGradeClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        MineFragment fragment = host;
        // The check runs on every click, so a change in login state between clicks is picked up.
        if (fragment.checkLoginStatus()) {
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), MyGradeActivity.class));
    }
}
