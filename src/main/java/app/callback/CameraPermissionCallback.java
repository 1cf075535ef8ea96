package app.callback;

import app.dialog.PhotoPickerDialog;

import com.dalvivan.drasanix.act.UserInfoActivity;

import java.util.Set;

import k5.c;
import r7.h_2;

/**
 * 相机/读取权限结果回调，以及选择照片方式的回调。
 */
public final class CameraPermissionCallback implements s6.f_2, PhotoPickerDialog.PickCallback {

     public final UserInfoActivity.AvatarClickListener owner;

    public CameraPermissionCallback(UserInfoActivity.AvatarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object event) {
        c e = (c) event;
        // The picker dialog opens only when e.b is true; otherwise nothing happens.
        if (e.b) {
            // A new callback for the same owner handles the choice made in the dialog.
            PhotoPickerDialog.show(owner.activity, new CameraPermissionCallback(owner));
        }
    }

    @Override
    public void onSelect(int which) {
        UserInfoActivity activity = owner.activity;
        h_2 selector = new h_2(activity);
        Set<e6.a_2> mimeTypes = e6.a_2.b();
        h_2 builder = new h_2(selector, mimeTypes);
        builder.n();
        builder.c();
        // which == 1 passes true to a(); every other choice passes false.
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
