/*
 * On a successful VIP status reply, it posts a sticky RefreshUserInfo that carries the activity's
 * updateReq, then finishes PersonalCenterUpdateActivity without opening another screen.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.PersonalCenterUpdateActivity;
import com.dalvivan.drasanix.netbean.IsVipResp;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class VipUpdateObserver extends ApiGaoObserver<IsVipResp> {
    public final PersonalCenterUpdateActivity activity;

    public VipUpdateObserver(PersonalCenterUpdateActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }

    @Override
    public void onSuccess(IsVipResp data) {
        // The response data is not used; only the activity's own updateReq goes into the event,
        // and it is read before finish().
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshUserInfo(activity.updateReq));
        activity.finish();
    }
}
