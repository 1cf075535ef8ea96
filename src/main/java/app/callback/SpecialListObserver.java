/*
 * Replaces the activity's list2 with the specialList from the response and refreshes adapter2 if
 * it exists. Failures are left to ApiGaoObserver.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.SchoolDetailSpecialActivity;
import com.dalvivan.drasanix.netbean.SchoolDetailSpecial;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * 专业列表回调
 */
public final class SpecialListObserver extends ApiGaoObserver {

    public final SchoolDetailSpecialActivity activity;

    public SpecialListObserver(SchoolDetailSpecialActivity activity, Activity act) {
        super(act, true);
        this.activity = activity;
    }

    @Override
    public void onFail(int i, String msg) {
        super.onFail(i, msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object result) {
        SchoolDetailSpecial sp = (SchoolDetailSpecial) result;
        // Clearing first means the list holds only this response, with no entries kept from
        // earlier calls.
        activity.list2.clear();
        activity.list2.addAll(sp.specialList);
        // With no adapter yet, only the list changes.
        if (activity.adapter2 != null) {
            activity.adapter2.notifyDataSetChanged();
        }
    }
}
