/*
 * Handles the reply to a verification-code request on the register screen: success shows a toast,
 * and failure runs the base handling before logging the message.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import log.LogUtil;
import toast.ToastUtil;

public final class RegisterObserver extends ApiGaoObserver {
    public final RegisterActivity activity;

    @Override
    public void onFail(int code, String desc) {
        super.onFail(code, desc);
        LogUtil.log("register,onFailure=" + desc);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtil.show(activity, "验证码发送成功");
    }

    public RegisterObserver(RegisterActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }
}
