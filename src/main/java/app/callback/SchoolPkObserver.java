/*
 * Fills the PK result screen from a SchoolPKResult. It replaces activity.list1 with the returned
 * schools and hides the add-PK footer once there are six or more. It refreshes the adapter if one
 * exists. Failures go to ApiGaoObserver.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.dalvivan.drasanix.act.SchoolPKResultActivity;
import com.dalvivan.drasanix.netbean.SchoolPKResult;
import com.dalvivan.drasanix.request.ApiGaoObserver;

/**
 * PK对比结果回调
 */
public final class SchoolPkObserver extends ApiGaoObserver {

    public final SchoolPKResultActivity activity;

    public SchoolPkObserver(SchoolPKResultActivity activity, Activity act) {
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
        SchoolPKResult schoolPKResult = (SchoolPKResult) result;
        activity.list1.clear();
        activity.list1.addAll(schoolPKResult.schoolPkList);
        // The footer hides at 6 or more entries. For example, 5 entries keep it visible and 6 hide
        // it.
        activity.footerView_addPK.setVisibility(schoolPKResult.schoolPkList.size() >= 6 ?
                View.GONE : View.VISIBLE);
        // The list is updated even with no adapter, so an adapter attached later sees the new
        // data.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
