package app.callback;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.dalvivan.drasanix.act.FeedbackActivity;

import app.dialog.MainDialog;
import app.dialog.PhotoPickerDialog;
import util.ToastUtil;

import java.util.Set;

public class FeedbackActionListener implements PhotoPickerDialog.PickCallback, s6.f_2, MainDialog.Builder.ClickCallback {

	@NonNull private final FeedbackActivity.AddPicHandler host;
	/**
	 * 0 and 1 come from the permission result; 2 is used for the permission subscription itself.
	 */
	private final int type;

	public FeedbackActionListener(@NonNull FeedbackActivity.AddPicHandler holder, int t) {
		type = t;
		host = holder;
	}

	@Override
	public void onSelect(int type) {
		FeedbackActivity activity;
		// Both branches run the same sequence. The boolean passed to a comes from the parameter
		// type, which shadows the field, not from this.type.
		switch (this.type) {
			case 0:
				activity = host.activity;
				r7.h_2 photoFrom = new r7.h_2(activity);
				Set<e6.a_2> photoTypes = e6.a_2.b();
				r7.h_2 photomp = new r7.h_2(photoFrom, photoTypes);
				photomp.n();
				photomp.c();
				photomp.a(type == 1);
				photomp.i();
				photomp.k();
				photomp.b(new ToastUtil());
				photomp.h();
				photomp.f(new ToastUtil());
				photomp.m();
				photomp.d();
				break;
			default:
				activity = host.activity;
				r7.h_2 picFrom = new r7.h_2(activity);
				Set<e6.a_2> picTypes = e6.a_2.b();
				r7.h_2 picmp = new r7.h_2(picFrom, picTypes);
				picmp.n();
				picmp.c();
				picmp.a(type == 1);
				picmp.i();
				picmp.k();
				picmp.b(new ToastUtil());
				picmp.h();
				picmp.f(new ToastUtil());
				picmp.m();
				picmp.d();
				break;
		}
	}

	// permission result: shows the photo picker when granted
	@Override
	public void a(Object o) {
		FeedbackActivity.AddPicHandler holder;
		// Throws ClassCastException if the emitted object is not a k5.c.
		boolean granted = ((k5.c) o).b;
		switch (type) {
			case 0:
				holder = host;
				if (granted) {
					PhotoPickerDialog.show(holder.activity, new FeedbackActionListener(holder, 0));
				}
				break;
			// A listener created with type 2 in onClick2 lands here, so the picker gets a listener
			// of type 1.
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
		k5.g_2 permissions = new k5.g_2(host.activity);
		permissions.a.b = true;
		// Subscribes before dismissing, so the result is delivered to a fresh listener and not to
		// this dialog callback.
		permissions.b("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new FeedbackActionListener(host, 2));
		dialog.dismiss();
	}
}
