/*
 * Replaces SchoolDetailGetStudentListActivity's list2 with the news list from a school detail
 * response and refreshes adapter2; failures are left to the base observer.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.SchoolDetailGetStudentListActivity;
import com.dalvivan.drasanix.netbean.SchoolDetailBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SchoolDetailStudentObserver extends ApiGaoObserver {
    public final SchoolDetailGetStudentListActivity activity;

    public SchoolDetailStudentObserver(SchoolDetailGetStudentListActivity activity, Activity context) {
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
        SchoolDetailBean schoolDetailBean = (SchoolDetailBean) result;
        // Clearing first keeps list2 equal to the latest response rather than a running total;
        // adapter2 is checked because the response may come back before it is set up.
        activity.list2.clear();
        activity.list2.addAll(schoolDetailBean.newsList);
        if (activity.adapter2 != null) {
            activity.adapter2.notifyDataSetChanged();
        }
    }
}
