/*
 * Handles the reply to a favourite request on the job detail screen. On success it flips the
 * activity's favourite flag and swaps the icon to match; failures go to the base observer.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.JobDetailActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class JobCollectObserver extends ApiGaoObserver<String> {
    public final JobDetailActivity activity;

    public JobCollectObserver(JobDetailActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }

    @Override
    public void onSuccess(String bean) {
        // The response body is not read. Success alone is taken to mean that the favourite state
        // flipped.
        activity.isCollected = !activity.isCollected;
        // 根据收藏一个初始化按钮背景
        activity.secondIcon.setBackgroundResource(activity.isCollected ? R.drawable.collected : R.drawable.collect_default);
    }
}
