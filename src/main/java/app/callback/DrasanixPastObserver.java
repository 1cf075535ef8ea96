/*
 * Receives the past-exams response for DrasanixPastActivity and rebuilds the activity's dataList
 * as one flat sequence: a type 1 item carrying each exam's year, then one type 2 item for each
 * info of that exam. The adapter is then told to redraw the whole list. Failures go to the base
 * observer first and are then logged.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.DrasanixPastActivity;
import com.dalvivan.drasanix.netbean.DrasanixMultableItem;
import com.dalvivan.drasanix.netbean.DrasanixRepBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import java.util.List;

import log.LogUtil;

/**
 * 高考往年的观察者
 */
public final class DrasanixPastObserver extends ApiGaoObserver {

    public final DrasanixPastActivity activity;

    public DrasanixPastObserver(DrasanixPastActivity activity, Activity context) {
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
        DrasanixRepBean repBean = (DrasanixRepBean) result;
        // The list is cleared before any null check, so a response with no exams still leaves an
        // empty list and a redraw. Example: exam A with three infos and exam B with none gives
        // five items: header A, three type 2 rows, then header B alone.
        activity.dataList.clear();
        List<DrasanixRepBean.DrasanixExam> examList = repBean.exams;
        if (examList != null) {
            for (DrasanixRepBean.DrasanixExam exam : examList) {
                activity.dataList.add(new DrasanixMultableItem(1, exam.year));
                List<DrasanixRepBean.DrasanixExamInfo> infos = exam.infos;
                if (infos != null) {
                    for (DrasanixRepBean.DrasanixExamInfo info : infos) {
                        activity.dataList.add(new DrasanixMultableItem(2, info));
                    }
                }
            }
        }

        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
