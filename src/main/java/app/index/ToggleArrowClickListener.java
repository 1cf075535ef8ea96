/*
 * Shows or hides the index fragment's batch picker container on click and swaps the arrow icon to
 * match, after the login and profile checks pass.
 */
package app.index;

import android.view.View;

import com.dalvivan.drasanix.R;

import app.util.DebouncedClickListener;

public final class ToggleArrowClickListener extends DebouncedClickListener {
    public final IndexFragment host;

    public ToggleArrowClickListener(IndexFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        IndexFragment fragment = host;
        if (fragment.checkLoginStatus()) {
            return;
        }
        if (fragment.checkProfileComplete()) {
            return;
        }
        
        // Any state other than VISIBLE, including GONE, counts as closed and opens the picker,
        // while closing uses INVISIBLE, so the container keeps its layout space.
        if (fragment.piciContainer.getVisibility() != View.VISIBLE) {
            fragment.piciContainer.setVisibility(View.VISIBLE);
            fragment.piciIcon.setBackgroundResource(R.drawable.arrow_up_white);
        } else {
            fragment.piciContainer.setVisibility(View.INVISIBLE);
            fragment.piciIcon.setBackgroundResource(R.drawable.arrow_down_white);
        }
    }
}
