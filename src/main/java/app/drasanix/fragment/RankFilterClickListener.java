/*
 * Debounced click handler that calls SchoolProvinceScoreFragment.loadConfigTerm for its owner with
 * a ClickDispatcher built from itself, the clicked view and the code 9.
 */
package app.drasanix.fragment;

import android.view.View;

import app.dialog.ClickDispatcher;
import app.util.DebouncedClickListener;

public final class RankFilterClickListener extends DebouncedClickListener {
    public final SchoolProvinceScoreFragment owner;

    public RankFilterClickListener(SchoolProvinceScoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSingleClick(View v) {
        SchoolProvinceScoreFragment.loadConfigTerm(owner, new ClickDispatcher(this, v, 9));
    }
}
