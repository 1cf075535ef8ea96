package app.callback;

import android.Manifest;
import android.app.Dialog;

import app.dialog.MainDialog;
import app.dialog.PhotoPickerDialog;

import com.dalvivan.drasanix.act.UserInfoActivity;

import java.util.Set;

import k5.c;
import r7.h_2;

/**
 * Serves as the dialog button handler, the permission result handler and the pick handler for one
 * owner.
 */
public final class PhotoPickCallback implements s6.f_2, MainDialog.Builder.ClickCallback, PhotoPickerDialog.PickCallback {

    public final UserInfoActivity.AvatarClickListener owner;

    public PhotoPickCallback(UserInfoActivity.AvatarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object event) {
        c e = (c) event;
        if (e.b) {
            PhotoPickerDialog.show(owner.activity, new PhotoPickCallback(owner));
        }
    }

    @Override
    public void onClick2(Dialog dialog) {
        k5.g_2 permissions = new k5.g_2(owner.activity);
        permissions.a.b = true;
        // Camera and storage read permissions are requested together; CameraPermissionCallback
        // opens the picker only when its e.b is true.
        permissions
                .b(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new CameraPermissionCallback(owner));
        // The prompt closes right after subscribing, without waiting for the permission result.
        dialog.dismiss();
    }

    @Override
    public void onSelect(int which) {
        UserInfoActivity activity = owner.activity;
        h_2 selector = new h_2(activity);
        Set<e6.a_2> mimeTypes = e6.a_2.b();
        h_2 builder = new h_2(selector, mimeTypes);
        builder.n();
        builder.c();
        // Same steps as CameraPermissionCallback.onSelect; keep both in step when changing either.
        builder.a(which == 1);
        builder.i();
        builder.k();
        builder.b(new n4.e_2());
        builder.h();
        builder.f(new n4.e_2());
        builder.m();
        builder.d();
    }
}
