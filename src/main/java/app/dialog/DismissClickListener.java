/*
 * Debounced click handler that dismisses the shared static ZhiyuanDialog.instance, which must be
 * set before any click.
 */
package app.dialog;

import android.view.View;

import app.util.DebouncedClickListener;

public final class DismissClickListener extends DebouncedClickListener {
    @Override // app.util.DebouncedClickListener
    public final void onSingleClick(View v) {
        ZhiyuanDialog.instance.dismiss();
    }
}
