package dialog;

import android.view.View;

/**
 * Closes the major dialog that is showing.
 */
public final class SpecialDialogCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SpecialOptionDialog.dialog.dismiss();
    }
}
