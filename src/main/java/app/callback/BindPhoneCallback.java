/*
 * Handles the reply to the verification-code request on the bind-phone screen. Success shows a
 * toast, and failure defers to ApiGaoObserver and then logs the message.
 */
package app.callback;

import log.LogUtil;
import android.app.Activity;

import com.dalvivan.drasanix.act.BindPhoneActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class BindPhoneCallback extends ApiGaoObserver {
    public final BindPhoneActivity activity;

    public BindPhoneCallback(BindPhoneActivity activity, Activity host) {
        super(host, true);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        String mCodeBean = (String) t;
        toast.ToastUtil.show(activity, "验证码发送成功");
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
        // Logged after the base handling, as a fixed prefix followed by the server message.
        LogUtil.log("register,onFailure=" + msg);
    }
}
