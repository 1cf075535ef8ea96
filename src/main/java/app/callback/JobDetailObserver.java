/*
 * Loads a fetched job detail into JobDetailActivity. It stores the bean, sets the favourite flag
 * and icon from it, and shows the job text as HTML; failures go to the base observer.
 */
package app.callback;

import android.app.Activity;
import android.text.Html;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.JobDetailActivity;
import com.dalvivan.drasanix.netbean.JobDetailBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class JobDetailObserver extends ApiGaoObserver<JobDetailBean> {
    public final JobDetailActivity activity;

    public JobDetailObserver(JobDetailActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }

    @Override
    public void onSuccess(JobDetailBean bean) {
        activity.jobDetail = bean;
        // Only isCollect == 1 counts as collected; 0 or any other value shows the default icon.
        activity.isCollected = activity.jobDetail.isCollect == 1;
        // 根据收藏一个初始化按钮背景
        activity.secondIcon.setBackgroundResource(activity.isCollected ? R.drawable.collected : R.drawable.collect_default);
        // The five HTML fragments are joined with no separator, in the order job, task, knowledge,
        // course and prospect, then parsed in one call.
        activity.articleInfoView.setText(Html.fromHtml(activity.jobDetail.job + activity.jobDetail.task + activity.jobDetail.knowledge + activity.jobDetail.course + activity.jobDetail.prospect));
    }
}
