/*
 * Copies the feedback list from a notification response into FeedbackMsgActivity's msgList and
 * refreshes its adapter; failures are left to the base observer.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.FeedbackMsgActivity;
import com.dalvivan.drasanix.netbean.NotificationMsgRepBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * 反馈消息的观察者
 */
public final class FeedbackMsgObserver extends ApiGaoObserver {

    public final FeedbackMsgActivity activity;

    public FeedbackMsgObserver(FeedbackMsgActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int status, String msg) {
        super.onFail(status, msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object result) {
        NotificationMsgRepBean msgRepBean = (NotificationMsgRepBean) result;
        // Clearing before addAll makes each response replace the messages shown, and the null
        // check covers a response that arrives before the adapter exists.
        activity.msgList.clear();
        activity.msgList.addAll(msgRepBean.feedbackList);
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
