/*
 * Signs the user out locally once the server confirms the account was cleared. The steps must run
 * in order: the stored user is erased first, then the application reloads its cached user from
 * that erased value, and only then are subscribers notified and the main screen opened.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import app.util.PrefsUtil;
import com.dalvivan.drasanix.act.ClearAcountActivity;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * After the account is cleared, drops the stored user, posts a new PhoneLoginRePBean through EventBus
 * and returns to the main screen.
 */
public final class ClearAccountCallback extends ApiGaoObserver {
    public final ClearAcountActivity activity;

    public ClearAccountCallback(ClearAcountActivity activity, Activity host) {
        super(host, true);
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object t) {
        String mInfoBean = (String) t;
        // Writing null under the user-info key erases the saved profile before the application
        // reloads its cached user.
        PrefsUtil.putObjectPref(
                GlobleApplication.instance.getApplicationContext(),
                "sp_key_user_info",
                null);
        GlobleApplication.instance.loadCachedUser();
        // Posted after the reload so that subscribers reacting to the event see the cleared user.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PhoneLoginRePBean());
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
