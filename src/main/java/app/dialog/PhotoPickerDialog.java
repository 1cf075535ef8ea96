/*
 * Photo source chooser that docks at the bottom of the screen. show() inflates the layout and
 * wires the camera, album and cancel buttons. The camera and album handlers report 1 or 2 to the
 * PickCallback, and all three handlers dismiss the dialog. show() then stretches the window to the
 * full screen width at the bottom and displays it. Callers never get the dialog back, so it closes
 * only through those buttons or by cancelling.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalvivan.drasanix.R;

import screen.ScreenUtils;

public final class PhotoPickerDialog extends BaseDialog {

    /**
     * type is 1 for camera and 2 for album, as sent by CameraClickListener and AlbumClickListener.
     */
    public interface PickCallback {
        void onSelect(int type);
    }

    @Override // BaseDialog
    public final String getCode() {
        return "";
    }

    public PhotoPickerDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @SuppressLint({"MissingInflatedId"})
    public static void show(Context context, PickCallback pickCallback) {
        PhotoPickerDialog photoPickerDialog = new PhotoPickerDialog(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_get_pic_layout, (ViewGroup) null);
        inflate.findViewById(R.id.camera).setOnClickListener(new CameraClickListener(pickCallback, photoPickerDialog));
        inflate.findViewById(R.id.alblem).setOnClickListener(new AlbumClickListener(pickCallback, photoPickerDialog));
        inflate.findViewById(R.id.cancel_button).setOnClickListener(new CancelClickListener(photoPickerDialog));
        photoPickerDialog.setContentView(inflate);
        photoPickerDialog.setCancelable(true);
        Window window = photoPickerDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 80 is Gravity.BOTTOM. getAttributes returns the window's own params object, so this
        // gravity carries over into attributes2 below.
        attributes.gravity = 80;
        Window window2 = photoPickerDialog.getWindow();
        WindowManager.LayoutParams attributes2 = window2.getAttributes();
        // Full screen width, height that wraps the content, and a 50 percent dim behind the
        // dialog.
        attributes2.width = ScreenUtils.getScreenWidth();
        attributes2.height = -2;
        attributes2.dimAmount = 0.5f;
        photoPickerDialog.getWindow().setAttributes(attributes2);
        photoPickerDialog.show();
    }
}
