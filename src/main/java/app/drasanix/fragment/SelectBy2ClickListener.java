/*
 * On a debounced click, calls fetchConfigTerm with a ClickDispatcher built from this listener, the
 * view and 10. If config2 is cached it runs at once; otherwise the term request goes out.
 */
package app.drasanix.fragment;

import android.view.View;

import app.dialog.ClickDispatcher;
import app.util.DebouncedClickListener;

public final class SelectBy2ClickListener extends DebouncedClickListener {
    public final SchoolSpecialScoreFragment fragment;

    public SelectBy2ClickListener(SchoolSpecialScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        SchoolSpecialScoreFragment.fetchConfigTerm(fragment, new ClickDispatcher(this, v, 10));
    }
}
