/*
 * Runs the avatar-change flow from the first dialog. onClick2 requests camera and storage-read
 * permissions and hands the result to CameraPermissionCallback. accept opens PhotoPickerDialog
 * with a new PhotoPickCallback when permission is granted. onSelect configures and starts an
 * image-only, single-choice PictureSelector. Cropping is on only when the chosen option is 1.
 * Every step reaches UserInfoActivity through owner.activity.
 */
package app.callback;

import android.Manifest;
import android.app.Dialog;

import app.dialog.MainDialog;
import app.dialog.PhotoPickerDialog;

import com.dalvivan.drasanix.act.UserInfoActivity;

import java.util.Set;

import app.permission.PermissionRequester;
import app.permission.PermissionResult;
import app.media.MimeType;
import app.picker.PictureSelector;

public final class PhotoPickCallback implements io.reactivex.functions.Consumer, MainDialog.Builder.ClickCallback, PhotoPickerDialog.PickCallback {

    /**
     * Supplies the activity used for permissions, dialogs and the selector.
     */
    public final UserInfoActivity.AvatarClickListener owner;

    public PhotoPickCallback(UserInfoActivity.AvatarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object event) {
        PermissionResult e = (PermissionResult) event;
        if (e.granted) {
            PhotoPickerDialog.show(owner.activity, new PhotoPickCallback(owner));
        }
    }

    @Override
    public void onClick2(Dialog dialog) {
        PermissionRequester permissions = new PermissionRequester(owner.activity);
        // Logging is turned on for the permission fragment before the request is made.
        permissions.fragment.logging = true;
        // Camera and storage read permissions are requested together; CameraPermissionCallback
        // opens the picker only when its e.granted is true.
        permissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new CameraPermissionCallback(owner));
        // The dialog is dismissed after the subscription, without waiting for the permission
        // result.
        dialog.dismiss();
    }

    @Override
    public void onSelect(int which) {
        UserInfoActivity activity = owner.activity;
        PictureSelector selector = new PictureSelector(activity);
        Set<MimeType> mimeTypes = MimeType.ofImage();
        PictureSelector builder = new PictureSelector(selector, mimeTypes);
        builder.enableCamera();
        builder.setSingle();
        // Option 1 enables crop; every other value disables it.
        builder.setCrop(which == 1);
        builder.glideEngine();
        builder.setPreview();
        builder.setCancelListener(new toast.ToastUtil());
        builder.setRotate();
        builder.setErrorListener(new toast.ToastUtil());
        builder.setShowDone();
        builder.start();
    }
}
