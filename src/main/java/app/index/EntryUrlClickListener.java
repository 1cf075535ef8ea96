/*
 * Tap handler that passes IndexFragment.entryUrl and the host activity to
 * AlipayLauncher.openAlipayUri.
 */
package app.index;

import android.view.View;

import app.util.AlipayLauncher;
import app.util.DebouncedClickListener;

public final class EntryUrlClickListener extends DebouncedClickListener {
    public final IndexFragment fragment;

    public EntryUrlClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // The URL is read from the fragment when the view is tapped, not when the listener is
        // built.
        AlipayLauncher.openAlipayUri(fragment.getActivity(), fragment.entryUrl);
    }
}
