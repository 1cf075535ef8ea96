/*
 * Completes a phone login. On success it shows a toast and stamps the response with the phone
 * number from the request. It then saves the response to preferences under sp_key_user_info,
 * reloads the cached user, posts the response as a sticky event and opens the next screen through
 * RegisterActivity. Failures pass to the base observer and are logged.
 */
package app.callback;

import log.LogUtil;
import android.app.Activity;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.RegisterActivity;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.PhoneLoginReqBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import app.util.PrefsUtil;

public final class PhoneLoginObserver extends ApiGaoObserver {
    public final RegisterActivity activity;
    public final PhoneLoginReqBean request;

    @Override
    public final void onSuccess(Object other) {
        PhoneLoginRePBean responses = (PhoneLoginRePBean) other;
        toast.ToastUtil.show(activity,  "登录成功");
        // The number is copied before saving, so the stored user record carries it.
        responses.phneNum = request.telphone;
        PrefsUtil.putObjectPref(GlobleApplication.instance.getApplicationContext(), "sp_key_user_info", responses);
        // loadCachedUser runs after the preference write, so it sees the new user data.
        GlobleApplication.instance.loadCachedUser();
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(responses);
        RegisterActivity.openMainOrFirstLogin(activity);
    }

    @Override
    public final void onFail(int code,String message) {
        super.onFail(code,message);
        LogUtil.log("register,onFailure="+message);
    }

    public PhoneLoginObserver(RegisterActivity activity, Activity context, PhoneLoginReqBean phobean) {
        super(context, true);
        this.activity = activity;
        this.request = phobean;
    }
}
