/*
 * After a successful profile update, it opens MainActivity, posts a sticky RefreshUserInfo that
 * carries the submitted request, and closes the edit screen. Failures go to the base observer.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class PersonalUpdateToMainObserver extends ApiGaoObserver<String> {
    public final PersonalCenterUpdateActivity activity;

    public PersonalUpdateToMainObserver(PersonalCenterUpdateActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }

    @Override
    public void onSuccess(String bean) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // A sticky post keeps the event on EventBus, so a subscriber that registers after this
        // call still receives it.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshUserInfo(activity.updateReq));
        activity.finish();
    }
}
