package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button that runs its action and then closes the dialog. kind 0 passes a null view to
 * the listener (LoadingActivity's handler reads that as "declined"), kind 2 reports choice 0 to an
 * ExitPayDialog callback, and any other kind passes the clicked view on.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Dialog dialog;

    public DialogConfirmListener(Object target, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            ((View.OnClickListener) target).onClick(null);
        } else if (kind == 2) {
            ((ExitPayDialog.ExitCallback) target).onSelect(0);
        } else {
            ((View.OnClickListener) target).onClick(view);
        }
        dialog.dismiss();
    }
}
