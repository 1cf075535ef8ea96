/*
 * Fills DrasanixSkillActivity's dataList with the skills from a skill response and refreshes its
 * adapter; failures are passed to the base observer and then logged.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.DrasanixSkillActivity;
import com.dalvivan.drasanix.netbean.DrasanixSkillRepBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import log.LogUtil;

/**
 * 高考技巧的观察者
 */
public final class DrasanixSkillObserver extends ApiGaoObserver {

    public final DrasanixSkillActivity activity;

    public DrasanixSkillObserver(DrasanixSkillActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int status, String msg) {
        super.onFail(status, msg);
        LogUtil.log("register,onFailure=" + msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object result) {
        DrasanixSkillRepBean bean = (DrasanixSkillRepBean) result;
        // Clearing first makes each success replace the list instead of appending to it, and the
        // adapter is skipped if the activity has not created it yet.
        activity.dataList.clear();
        activity.dataList.addAll(bean.skills);
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
