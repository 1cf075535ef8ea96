/*
 * Opens SearchSchoolActivity from an OrderRootFragment with isFromPK set to false.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.SearchSchoolActivity;

import app.util.DebouncedClickListener;

public final class SearchSchoolNormalClickListener extends DebouncedClickListener {
    public final OrderRootFragment fragment;

    public SearchSchoolNormalClickListener(OrderRootFragment f) {
        fragment = f;
    }

    @Override
    public final void onSingleClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchSchoolActivity.class);
        // SearchSchoolPkClickListener is identical except that it sends true, so this flag is the
        // only difference between the two entries.
        intent.putExtra("isFromPK", false);
        fragment.startActivity(intent);
    }
}
