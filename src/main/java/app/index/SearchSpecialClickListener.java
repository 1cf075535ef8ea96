/*
 * Opens SearchSpecailActivity from IndexFragment without any login or profile check.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.SearchSpecailActivity;

import app.util.DebouncedClickListener;

public final class SearchSpecialClickListener extends DebouncedClickListener {
    public final IndexFragment fragment;

    public SearchSpecialClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // The intent carries no extras.
        fragment.startActivity(new Intent(fragment.getActivity(), SearchSpecailActivity.class));
    }
}
