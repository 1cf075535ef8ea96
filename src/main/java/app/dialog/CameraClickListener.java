/*
 * Camera button handler for PhotoPickerDialog. It reports choice 1 to the pick callback, if one
 * was given, and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class CameraClickListener implements View.OnClickListener {
    public final PhotoPickerDialog.PickCallback callback;
    public final PhotoPickerDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.callback != null) {
            this.callback.onSelect(1);
        }
        // Dismissal sits outside the null check, so the dialog closes even when no callback was
        // passed.
        this.dialog.dismiss();
    }

    public CameraClickListener(PhotoPickerDialog.PickCallback pickCallback, PhotoPickerDialog photoPickerDialog) {
        this.callback = pickCallback;
        this.dialog = photoPickerDialog;
    }
}
