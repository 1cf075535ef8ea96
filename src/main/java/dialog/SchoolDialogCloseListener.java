package dialog;

import android.view.View;

/**
 * Closes the school dialog that is showing.
 */
public final class SchoolDialogCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SchoolOptionDialog.dialog.dismiss();
    }
}
