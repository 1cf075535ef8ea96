/*
 * Tap handler that passes IndexFragment.scoreUrl and the host activity to
 * AlipayLauncher.openAlipayUri.
 */
package app.index;

import android.view.View;

import app.util.AlipayLauncher;
import app.util.DebouncedClickListener;

public final class ScoreUrlClickListener extends DebouncedClickListener {
    public final IndexFragment fragment;

    public ScoreUrlClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // The URL is read when the view is tapped, not when the listener is built.
        AlipayLauncher.openAlipayUri(fragment.getActivity(), fragment.scoreUrl);
    }
}
