/*
 * Drives a photo-selection flow that starts from a dialog click. onClick2 requests camera and
 * storage-read permissions and subscribes a new handler to the result. accept shows the photo
 * picker dialog once the permission is granted, and onSelect opens a single-image selector for the
 * item the user chose. Each step creates a new instance of this class with a different kind, and
 * every step reaches the screen only through listener.activity.
 */
package app.callback;

import android.Manifest;
import android.app.Dialog;

import app.dialog.MainDialog;
import app.dialog.PhotoPickerDialog;
import app.media.MimeType;
import app.permission.PermissionRequester;
import app.permission.PermissionResult;
import app.picker.PictureSelector;
import io.reactivex.functions.Consumer;
import toast.ToastUtil;
import com.dalvivan.drasanix.act.AcountManagerActivity.AccountClickListener;

/**
 * One class serves three callbacks, and kind selects the branch. onClick2 subscribes a kind 2
 * handler. In accept any kind other than 0 reopens the picker with kind 1. In onSelect every
 * kind builds the same selector.
 */
public final class AccountClickHandler implements PhotoPickerDialog.PickCallback, Consumer, MainDialog.Builder.ClickCallback {

    /**
     * Only accept and onSelect read kind; onClick2 behaves the same for every kind.
     */
    public final int kind;
    /**
     * Passed on unchanged to each handler this one creates, so the whole flow works against the
     * same activity.
     */
    public final AccountClickListener listener;

    public AccountClickHandler(AccountClickListener listener, int i) {
        this.kind = i;
        this.listener = listener;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0 -> {
                PermissionResult permissionResult = (PermissionResult) o;
                // A denied result does nothing: no picker and no message.
                if (permissionResult.granted) {
                    PhotoPickerDialog.show(listener.activity, new AccountClickHandler(listener, 0));
                }
            }
            default -> {
                PermissionResult permissionResult = (PermissionResult) o;
                // Handlers subscribed by onClick2 have kind 2 and arrive here, so the picker
                // opened after the permission request gets a kind 1 handler.
                if (permissionResult.granted) {
                    PhotoPickerDialog.show(listener.activity, new AccountClickHandler(listener, 1));
                }
            }
        }
    }

    @Override
    public void onClick2(Dialog dialog) {
        PermissionRequester requester = new PermissionRequester(listener.activity);
        // Logging on the requester's fragment is switched on before the request is made.
        requester.fragment.logging = true;
        // Both permissions are requested together, and the result reaches accept on a kind 2
        // handler, which casts it to PermissionResult.
        requester.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new AccountClickHandler(listener, 2));
        // The dialog closes right after subscribing; it does not wait for the permission result.
        dialog.dismiss();
    }

    @Override
    public void onSelect(int selectedItem) {
        switch (this.kind) {
            case 0 -> {
                // The selector is limited to images and wraps a selector built from the activity.
                PictureSelector selector = new PictureSelector(new PictureSelector(listener.activity), MimeType.ofImage());
                selector.enableCamera();
                selector.setSingle();
                // Cropping is on only for item 1. For example, item 0 opens the selector without
                // cropping, and item 1 opens it with cropping.
                selector.setCrop(selectedItem == 1);
                selector.glideEngine();
                selector.setPreview();
                // Both the cancel and the error events are reported through new ToastUtil
                // instances.
                selector.setCancelListener(new ToastUtil());
                selector.setRotate();
                selector.setErrorListener(new ToastUtil());
                selector.setShowDone();
                // start comes last, after every option has been set.
                selector.start();
            }
            default -> {
                // This branch matches case 0, so kind has no effect on the selector.
                PictureSelector selector = new PictureSelector(new PictureSelector(listener.activity), MimeType.ofImage());
                selector.enableCamera();
                selector.setSingle();
                selector.setCrop(selectedItem == 1);
                selector.glideEngine();
                selector.setPreview();
                selector.setCancelListener(new ToastUtil());
                selector.setRotate();
                selector.setErrorListener(new ToastUtil());
                selector.setShowDone();
                selector.start();
            }
        }
    }
}
