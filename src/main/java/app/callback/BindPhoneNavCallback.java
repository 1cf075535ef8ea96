/*
 * Completes the phone-binding step. A successful reply moves the user from BindPhoneActivity to
 * EditBindPersonalFirstActivity, and a failure defers to ApiGaoObserver and is logged.
 */
package app.callback;

import log.LogUtil;
import android.app.Activity;
import android.content.Intent;

import com.dalvivan.drasanix.act.BindPhoneActivity;
import com.dalvivan.drasanix.act.EditBindPersonalFirstActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class BindPhoneNavCallback extends ApiGaoObserver {
    public final BindPhoneActivity activity;

    public BindPhoneNavCallback(BindPhoneActivity activity, Activity host) {
        super(host, true);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        String mInfoBean = (String) t;
        Intent intent = new Intent(activity, EditBindPersonalFirstActivity.class);
        activity.startActivity(intent);
        // Finishing after the start removes the binding screen from the back stack, so pressing
        // back skips it.
        activity.finish();
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
        LogUtil.log("register,onFailure=" + msg);
    }
}
