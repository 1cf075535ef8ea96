/*
 * Starts YejiSchoolActivity from OrderRootFragment on click, with no login check and no extras;
 * the field named activity holds that fragment.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.YejiSchoolActivity;

import app.util.DebouncedClickListener;

public final class YejiSchoolClickListener extends DebouncedClickListener {
    public final OrderRootFragment activity;

    public YejiSchoolClickListener(OrderRootFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View v) {
        OrderRootFragment root = activity;
        root.startActivity(new Intent(root.getActivity(), YejiSchoolActivity.class));
    }
}
