/*
 * Drives the feedback screen's add-picture flow through three roles of one class, and the type
 * value picks the role. A dialog button (onClick2) requests camera and storage permissions and
 * subscribes a type 2 instance. When permission is granted, that instance's accept shows the photo
 * source dialog with a type 0 or 1 instance. The option chosen there reaches onSelect, which
 * configures and starts a single-image picker on the host activity.
 */
package app.callback;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.dalvivan.drasanix.act.FeedbackActivity;

import app.dialog.MainDialog;
import app.dialog.PhotoPickerDialog;
import toast.ToastUtil;

import java.util.Set;

public class FeedbackActionListener implements PhotoPickerDialog.PickCallback, io.reactivex.functions.Consumer, MainDialog.Builder.ClickCallback {

	/**
	 * Holder that gives access to the activity used to open the dialogs and the picker.
	 */
	@NonNull private final FeedbackActivity.AddPicHandler host;
	/**
	 * Role selector: 2 marks the permission subscriber built in onClick2, while 0 or 1 is passed
	 * on to the listener that accept creates.
	 */
	private final int type;

	public FeedbackActionListener(@NonNull FeedbackActivity.AddPicHandler holder, int t) {
		type = t;
		host = holder;
	}

	@Override
	public void onSelect(int type) {
		FeedbackActivity activity;
		// Both branches run the same sequence. The boolean passed to setCrop comes from the parameter
		// type, which shadows the field, not from this.type.
		switch (this.type) {
			case 0:
				activity = host.activity;
				app.picker.PictureSelector photoFrom = new app.picker.PictureSelector(activity);
				Set<app.media.MimeType> photoTypes = app.media.MimeType.ofImage();
				app.picker.PictureSelector photomp = new app.picker.PictureSelector(photoFrom, photoTypes);
				photomp.enableCamera();
				photomp.setSingle();
				// Cropping is turned on only when the option chosen in the dialog is 1.
				photomp.setCrop(type == 1);
				photomp.glideEngine();
				photomp.setPreview();
				photomp.setCancelListener(new ToastUtil());
				photomp.setRotate();
				photomp.setErrorListener(new ToastUtil());
				photomp.setShowDone();
				photomp.start();
				break;
			default:
				activity = host.activity;
				app.picker.PictureSelector picFrom = new app.picker.PictureSelector(activity);
				Set<app.media.MimeType> picTypes = app.media.MimeType.ofImage();
				app.picker.PictureSelector picmp = new app.picker.PictureSelector(picFrom, picTypes);
				picmp.enableCamera();
				picmp.setSingle();
				picmp.setCrop(type == 1);
				picmp.glideEngine();
				picmp.setPreview();
				picmp.setCancelListener(new ToastUtil());
				picmp.setRotate();
				picmp.setErrorListener(new ToastUtil());
				picmp.setShowDone();
				picmp.start();
				break;
		}
	}

	// permission result: shows the photo picker when granted
	@Override
	public void accept(Object o) {
		FeedbackActivity.AddPicHandler holder;
		// Throws ClassCastException if the emitted object is not a PermissionResult.
		boolean granted = ((app.permission.PermissionResult) o).granted;
		// A type 0 listener hands on type 0, and every other type, including the 2 set by
		// onClick2, hands on type 1.
		switch (type) {
			case 0:
				holder = host;
				if (granted) {
					PhotoPickerDialog.show(holder.activity, new FeedbackActionListener(holder, 0));
				}
				break;
			default:
				holder = host;
				if (granted) {
					PhotoPickerDialog.show(holder.activity, new FeedbackActionListener(holder, 1));
				}
				break;
		}
	}

	@Override
	public void onClick2(@NonNull Dialog dialog) {
		app.permission.PermissionRequester permissions = new app.permission.PermissionRequester(host.activity);
		permissions.fragment.logging = true;
		permissions.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new FeedbackActionListener(host, 2));
		// The dialog is dismissed right after subscribing, so the picker dialog opens from accept
		// and not from this dialog.
		dialog.dismiss();
	}
}
