/*
 * Removes a voluntary entry from MyVoluntoryActivity's list once the server confirms the deletion,
 * then redraws the list. The row index is captured when the observer is created. A failure is
 * handled by the base observer and also logged.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.MyVoluntoryActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import log.LogUtil;

/**
 * 删除志愿观察者
 */
public final class VoluntaryRemoveObserver extends ApiGaoObserver {
    public final MyVoluntoryActivity activity;
    /**
     * Must still index the deleted entry in voluntoryItems when the response arrives, because
     * onSuccess removes by this index.
     */
    public final int position;

    public VoluntaryRemoveObserver(MyVoluntoryActivity activity, Activity parent, int position) {
        super(parent, true);
        this.activity = activity;
        this.position = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        this.activity.voluntoryItems.remove(this.position);
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFail(int code, String message) {
        super.onFail(code, message);
        // The message is logged after the base class has handled the failure.
        LogUtil.log("register,onFailure=" + message);
    }
}
