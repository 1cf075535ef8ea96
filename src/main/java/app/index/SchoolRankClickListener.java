/*
 * Opens SchoolRankActivity from an OrderRootFragment when its view is tapped.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.SchoolRankActivity;

import app.util.DebouncedClickListener;

public final class SchoolRankClickListener extends DebouncedClickListener {
    public final OrderRootFragment fragment;

    public SchoolRankClickListener(OrderRootFragment f) {
        fragment = f;
    }

    @Override
    public final void onSingleClick(View v) {
        // Only the login check gates this entry. Profile completeness is not checked, unlike most
        // of the other OrderRootFragment listeners here.
        if (fragment.checkLoginStatus()) return;
        fragment.startActivity(new Intent(fragment.getActivity(), SchoolRankActivity.class));
    }
}
