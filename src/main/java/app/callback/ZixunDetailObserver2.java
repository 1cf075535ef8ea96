/*
 * Fills ZixunDetailActivity from an article detail response: it stores the response in detailRep,
 * shows the title, a meta line and the HTML content, then replaces the related-article items and
 * refreshes the adapter. Failures are left to the base observer.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.ZixunDetailActivity;
import com.dalvivan.drasanix.netbean.NotificationDetailRepBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * 资讯详情的观察者
 */
public final class ZixunDetailObserver2 extends ApiGaoObserver {

    public final ZixunDetailActivity activity;

    public ZixunDetailObserver2(ZixunDetailActivity activity, Activity context) {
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
        NotificationDetailRepBean detailRepBean = (NotificationDetailRepBean) result;

        //TITLE
        activity.detailRep = detailRepBean;
        activity.titleText.setText(detailRepBean.title);
        // Reads from activity.detailRep, so the assignment above must come first. The line joins
        // createTime, author and the notification_read string formatted with pageviews, separated
        // by two spaces.
        activity.timeText.setText(activity.detailRep.createTime + "  " + activity.detailRep.author + "  " + activity.getString(R.string.notification_read, activity.detailRep.pageviews));
        activity.contentText.setText(Html.fromHtml(activity.detailRep.content));

        // Clearing first makes the related-article list match this response only, and the adapter
        // is skipped if it does not exist yet.
        activity.items.clear();
        activity.items.addAll(detailRepBean.articleList);
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
