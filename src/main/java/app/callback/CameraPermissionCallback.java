/*
 * Handles two steps of the avatar picker. accept receives a PermissionResult and opens
 * PhotoPickerDialog when access is granted. onSelect gets the chosen option from that dialog and
 * starts a single-image PictureSelector with camera, preview, rotation and done button. Crop is
 * enabled only for option 1. Both steps reach the activity through owner.activity.
 */
package app.callback;

import app.dialog.PhotoPickerDialog;

import com.dalvivan.drasanix.act.UserInfoActivity;

import java.util.Set;

import app.permission.PermissionResult;
import app.media.MimeType;
import app.picker.PictureSelector;

/**
 * 相机/读取权限结果回调，以及选择照片方式的回调。
 */
public final class CameraPermissionCallback implements io.reactivex.functions.Consumer, PhotoPickerDialog.PickCallback {

     /**
      * Listener whose activity field provides the context for the dialog and the selector.
      */
     public final UserInfoActivity.AvatarClickListener owner;

    public CameraPermissionCallback(UserInfoActivity.AvatarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object event) {
        PermissionResult e = (PermissionResult) event;
        // The picker dialog opens only when e.granted is true; otherwise nothing happens.
        if (e.granted) {
            // A new instance of this class is the dialog's PickCallback, so the dialog choice
            // reaches onSelect.
            PhotoPickerDialog.show(owner.activity, new CameraPermissionCallback(owner));
        }
    }

    @Override
    public void onSelect(int which) {
        UserInfoActivity activity = owner.activity;
        // A first selector wraps the activity, and the second is built from it with the image MIME
        // types.
        PictureSelector selector = new PictureSelector(activity);
        Set<MimeType> mimeTypes = MimeType.ofImage();
        PictureSelector builder = new PictureSelector(selector, mimeTypes);
        builder.enableCamera();
        builder.setSingle();
        // which == 1 passes true to setCrop(); every other choice passes false.
        builder.setCrop(which == 1);
        builder.glideEngine();
        builder.setPreview();
        // Separate ToastUtil instances handle cancel and error.
        builder.setCancelListener(new toast.ToastUtil());
        builder.setRotate();
        builder.setErrorListener(new toast.ToastUtil());
        builder.setShowDone();
        // start is called only after every option has been set on the builder.
        builder.start();
    }
}
