/*
 * Replaces SearchSchoolActivity's school list with a search result. Each school already in
 * compareList is marked checked, so comparison picks still show after a new search.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.SearchSchoolActivity;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SearchSchoolCallback extends ApiGaoObserver {
    public final SearchSchoolActivity activity;

    public SearchSchoolCallback(SearchSchoolActivity activity, Activity host) {
        super(host, true);
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object t) {
        GetShcoolBean mSearchBean = (GetShcoolBean) t;
        activity.schools.clear();
        activity.schools.addAll(mSearchBean.schoolList);
        // For each new school, the inner loop stops at the first compareList entry with the same
        // schoolId. For example, with compareList ids {3, 8}, a school with id 8 is set false
        // against 3, then true against 8, and the loop breaks. An empty compareList leaves checked
        // unchanged.
        for (GetShcoolBean.SchoolListBean newItem : activity.schools) {
            for (GetShcoolBean.SchoolListBean oldItem : activity.compareList) {
                newItem.checked = newItem.schoolId == oldItem.schoolId;
                if (newItem.checked) {
                    break;
                }
            }
        }
        if (activity.schoolAdapter != null) {
            activity.schoolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
