/*
 * Opens NewDrasanixSelectSpcActivity from IndexFragment's second content block. onCreateView wires
 * that block, and loadIndex shows it only while newDrasanixStatus is 1.
 */
package app.index;

import android.content.Intent;
import android.view.View;

import com.dalvivan.drasanix.act.NewDrasanixSelectSpcActivity;

import app.util.DebouncedClickListener;

public final class SelectSpcClickListener extends DebouncedClickListener {
    public final IndexFragment fragment;

    public SelectSpcClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // A true result from either check ends the tap. Login is checked first, then profile
        // completeness.
        if (fragment.checkLoginStatus()) return;
        if (fragment.checkProfileComplete()) return;
        fragment.startActivity(new Intent(fragment.getActivity(), NewDrasanixSelectSpcActivity.class));
    }
}
