/*
 * Opens SearchSchoolActivity from IndexFragment with no extras and without any login or profile
 * check.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.SearchSchoolActivity;

import app.util.DebouncedClickListener;

public final class SearchSchoolClickListener extends DebouncedClickListener {
    public final IndexFragment fragment;

    public SearchSchoolClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // No isFromPK extra is sent, unlike the Normal and Pk variants, so the activity receives
        // no value for that key.
        fragment.startActivity(new Intent(fragment.getActivity(), SearchSchoolActivity.class));
    }
}
