/*
 * Handles the second-level config reply for WeiciTableActivity. It stores the config on the
 * activity, sets the third filter's label from the lists in the config, and then requests the
 * table list.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.WeiciTableActivity;
import com.dalvivan.drasanix.netbean.WeiciSecondConfig;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class WeiciTableObserver extends ApiGaoObserver {
    public final WeiciTableActivity activity;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object o) {
        WeiciSecondConfig entity = (WeiciSecondConfig) o;

        // The config is stored on the activity before the label is set and requestList runs.
        activity.secondConfig = entity;
        // Both checks run one after the other, so when bzTypeList and courseList are both
        // non-empty the label ends as 课程. When both are null or empty, the label keeps its earlier
        // text.
        if (entity.bzTypeList != null && entity.bzTypeList.size() != 0) {
            activity.selectBy3.setText("批次");

        }

        if (entity.courseList != null && entity.courseList.size() != 0) {
            activity.selectBy3.setText("课程");
        }

        WeiciTableActivity.requestList(activity, false);
    }

    public WeiciTableObserver(WeiciTableActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String message) {
        super.onFail(code, message);
    }
}
