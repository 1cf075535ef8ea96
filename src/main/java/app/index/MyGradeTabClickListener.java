/*
 * Starts MyGradeActivity from the index fragment when clicked, unless the host's
 * checkLoginStatus() returns true.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.MyGradeActivity;

import app.util.DebouncedClickListener;

public final class MyGradeTabClickListener extends DebouncedClickListener {
    public final IndexFragment host;

    public MyGradeTabClickListener(IndexFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        IndexFragment fragment = host;
        // The check runs on every click, so a change in login state between clicks is picked up.
        if (fragment.checkLoginStatus()) {
            return;
        }

        fragment.startActivity(new Intent(fragment.getActivity(), MyGradeActivity.class));
    }
}
