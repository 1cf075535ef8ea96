/*
 * Opens AllJobActivity from an OrderRootFragment when its view is tapped. Unlike most of the other
 * OrderRootFragment listeners here, it runs no login or profile check first.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.AllJobActivity;

import app.util.DebouncedClickListener;

public final class AllJobClickListener extends DebouncedClickListener {
    public final OrderRootFragment fragment;

    public AllJobClickListener(OrderRootFragment f) {
        fragment = f;
    }

    @Override
    public final void onSingleClick(View v) {
        // The intent carries no extras.
        fragment.startActivity(new Intent(fragment.getActivity(), AllJobActivity.class));
    }
}
