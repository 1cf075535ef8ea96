/*
 * Cancel button handler for PhotoPickerDialog that only dismisses the dialog. Unlike the camera
 * and album handlers, it never calls the pick callback.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final PhotoPickerDialog dialog;

    public CancelClickListener(PhotoPickerDialog photoPickerDialog) {
        this.dialog = photoPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
