/*
 * Debounced click handler for a SchoolSpecialScoreFragment view: each accepted click asks that
 * fragment to load its school config, handing it a ClickHandler2 built around this listener with
 * the code 5.
 */
package app.drasanix.fragment;

import android.view.View;

import app.callback.ClickHandler2;
import app.util.DebouncedClickListener;

public final class DetailActionClickListener extends DebouncedClickListener {
    public final SchoolSpecialScoreFragment fragment;

    public DetailActionClickListener(SchoolSpecialScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        SchoolSpecialScoreFragment f = fragment;
        ClickHandler2 handler = new ClickHandler2(this, 5);
        f.loadSchoolConfig(handler);
    }
}
