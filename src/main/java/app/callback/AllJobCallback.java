/*
 * Receives the job-category response and fills the two lists of AllJobActivity. The left list gets
 * every category and the collapse list gets the first category's entries. The constructor passes
 * the host Activity and true to ApiGaoObserver, and onFail only defers to it.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.AllJobActivity;
import com.dalvivan.drasanix.netbean.AllJobBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class AllJobCallback extends ApiGaoObserver {
    public final AllJobActivity activity;

    public AllJobCallback(AllJobActivity activity, Activity host) {
        super(host, true);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        AllJobBean all = (AllJobBean) t;
        // This is stored before the null check, so a null response also clears the activity's
        // allJobBean while both lists stay unchanged.
        activity.allJobBean = all;
        if (all != null) {
            activity.leftItems.clear();
            activity.leftItems.addAll(all.categoryList);
            activity.leftAdapter.notifyDataSetChanged();
            activity.collapseItems.clear();
            // The collapse list takes the first category's entries when there is one; an empty
            // categoryList leaves it empty.
            if (!all.categoryList.isEmpty()) {
                activity.collapseItems.addAll(all.categoryList.get(0).infoList);
            }
            activity.collapseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
