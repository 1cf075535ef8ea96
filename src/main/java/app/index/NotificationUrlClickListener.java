/*
 * Tap handler that passes IndexFragment.notificationUrl and the host activity to
 * AlipayLauncher.openAlipayUri.
 */
package app.index;

import android.view.View;

import app.util.AlipayLauncher;
import app.util.DebouncedClickListener;

public final class NotificationUrlClickListener extends DebouncedClickListener {
    public final IndexFragment fragment;

    public NotificationUrlClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // The URL is read when the view is tapped, not when the listener is built.
        AlipayLauncher.openAlipayUri(fragment.getActivity(), fragment.notificationUrl);
    }
}
