/*
 * Starts TestEnterSchoolActivity from the index fragment on click, but only after both the login
 * check and the profile completeness check let it through.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.TestEnterSchoolActivity;

import app.util.DebouncedClickListener;

public final class TestEnterClickListener extends DebouncedClickListener {
    public final IndexFragment host;

    public TestEnterClickListener(IndexFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        IndexFragment fragment = host;
        if (fragment.checkLoginStatus()) {
            return;
        }
        // Runs only after the login check, so a user who is not logged in never reaches the
        // profile check.
        if (fragment.checkProfileComplete()) {
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), TestEnterSchoolActivity.class));
    }
}
