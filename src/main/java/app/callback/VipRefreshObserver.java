/*
 * On a successful VIP status reply, it posts a sticky RefreshUserInfo with no payload. The
 * IsVipResp itself is not read, and failures go to the base observer.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.netbean.IsVipResp;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class VipRefreshObserver extends ApiGaoObserver<IsVipResp> {
    public VipRefreshObserver(Activity act) {
        super(act, true);
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(IsVipResp data) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshUserInfo());
    }
}
