package app.callback;

import log.LogUtil;
import android.app.Activity;

import com.dalvivan.drasanix.act.UserInfoActivity;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * 用户信息回调
 */
public final class UserInfoObserver extends ApiGaoObserver {

    public final UserInfoActivity activity;

    public UserInfoObserver(UserInfoActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        MineInfoRepBean mineInfoRepBean = (MineInfoRepBean) result;
        // mineInfo is assigned before initData runs, so the display step sees the new
        // response.
        activity.mineInfo = mineInfoRepBean;
        activity.initData();
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
        // After the base failure handling the message also goes to the log.
        LogUtil.log("register,onFailure=" + msg);
    }
}
