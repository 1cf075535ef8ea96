/*
 * Opens SearchSchoolActivity from an OrderRootFragment with isFromPK set to true, the counterpart
 * of SearchSchoolNormalClickListener.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.SearchSchoolActivity;

import app.util.DebouncedClickListener;

public final class SearchSchoolPkClickListener extends DebouncedClickListener {
    public final OrderRootFragment fragment;

    public SearchSchoolPkClickListener(OrderRootFragment f) {
        fragment = f;
    }

    @Override
    public final void onSingleClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchSchoolActivity.class);
        // No login or profile check runs before this launch.
        intent.putExtra("isFromPK", true);
        fragment.startActivity(intent);
    }
}
