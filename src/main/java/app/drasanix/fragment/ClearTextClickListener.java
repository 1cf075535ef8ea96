/*
 * Empties SpecialSelectFragment's search box on a debounced click.
 */
package app.drasanix.fragment;

import android.view.View;

import app.util.DebouncedClickListener;

public final class ClearTextClickListener extends DebouncedClickListener {
    public final SpecialSelectFragment fragment;

    public ClearTextClickListener(SpecialSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSingleClick(View v) {
        // Clearing fires the box's text watchers. If SpecialSearchTextWatcher is attached, it
        // sends nothing for empty text, so the last results stay listed.
        fragment.searchInput.setText("");
    }
}
