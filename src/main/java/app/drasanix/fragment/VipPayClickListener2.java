package app.drasanix.fragment;

import android.content.Intent;
import android.view.View;

import app.util.DebouncedClickListener;
import com.dalvivan.drasanix.act.VipPayActivity;

/**
 * Debounced click handler that opens VipPayActivity from the given SchoolSpecialScoreFragment,
 * with no extras and no state beyond that fragment.
 */
public final class VipPayClickListener2 extends DebouncedClickListener {
    public final SchoolSpecialScoreFragment fragment;

    public VipPayClickListener2(SchoolSpecialScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), VipPayActivity.class));
    }
}
