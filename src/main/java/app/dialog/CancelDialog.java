package app.dialog;

import android.content.Context;

import com.dalvivan.drasanix.R;

/**
 * Plain dialog whose content the caller sets; its cancel button closes it through ClickHandler2
 * type 3.
 */
public final class CancelDialog extends BaseDialog {

    public CancelDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override // BaseDialog
    public final String getCode() {
        return "";
    }
}
