/*
 * Opens the feedback screen from the mine fragment when the bound view is clicked, but only once
 * the host's login check lets the click through.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.FeedbackActivity;

import app.util.DebouncedClickListener;

public final class FeedbackClickListener extends DebouncedClickListener {
    public final MineFragment host;

    public FeedbackClickListener(MineFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        MineFragment fragment = host;
        // A true result from checkLoginStatus() ends the click here, so FeedbackActivity is not
        // started.
        if (fragment.checkLoginStatus()) {
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), FeedbackActivity.class));
    }
}
