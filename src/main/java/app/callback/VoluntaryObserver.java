/*
 * Replaces the voluntoryItems of MyVoluntoryActivity with the response list and refreshes the
 * adapter when there is one; failures pass to the base observer and are logged.
 */
package app.callback;

import log.LogUtil;
import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.MyVoluntoryActivity;
import com.dalvivan.drasanix.netbean.ZhiyuanRepBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class VoluntaryObserver extends ApiGaoObserver {
    public final MyVoluntoryActivity activity;


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSuccess(Object other) {
        ZhiyuanRepBean responses = (ZhiyuanRepBean) other;
        // Clearing first means the list holds only the latest response, with no duplicates from
        // earlier loads.
        activity.voluntoryItems.clear();
        activity.voluntoryItems.addAll(responses.lists);
        // A null adapter is skipped, and the items stay in voluntoryItems.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFail(int code,String message) {
        super.onFail(code,message);
        LogUtil.log("register,onFailure="+message);
    }

    public VoluntaryObserver(MyVoluntoryActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }
}
