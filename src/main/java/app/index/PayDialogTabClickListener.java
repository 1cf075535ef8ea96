/*
 * Shows a new ShareHelper dialog built on the index fragment's activity on each click, without any
 * login check.
 */
package app.index;

import android.view.View;

import app.dialog.ShareHelper;
import app.util.DebouncedClickListener;

public final class PayDialogTabClickListener extends DebouncedClickListener {
    public final IndexFragment host;

    public PayDialogTabClickListener(IndexFragment host) {
        this.host = host;
    }

    @Override
    public final void onSingleClick(View v) {
        new ShareHelper(host.getActivity()).show();
    }
}
