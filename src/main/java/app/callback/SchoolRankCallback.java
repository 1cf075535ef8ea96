/*
 * Shows school-ranking search results on SchoolRankActivity. The tab layout is hidden, the result
 * list is shown, and the schools list is replaced by the response's schoolList.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.dalvivan.drasanix.act.SchoolRankActivity;
import com.dalvivan.drasanix.netbean.SchoolRankSearchBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SchoolRankCallback extends ApiGaoObserver {
    public final SchoolRankActivity activity;

    public SchoolRankCallback(SchoolRankActivity activity, Activity host) {
        super(host, true);
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(Object t) {
        SchoolRankSearchBean mSearchBean = (SchoolRankSearchBean) t;
        // Switching visibility hands the screen from the ranking tabs to the search results.
        activity.tabLayout.setVisibility(View.GONE);
        activity.recyclerLayout.setVisibility(View.VISIBLE);
        // Clearing first makes the result replace the old rows, so repeated searches do not pile
        // up.
        activity.schools.clear();
        activity.schools.addAll(mSearchBean.schoolList);
        // Skipped while the adapter is still null.
        if (activity.schoolAdapter != null) {
            activity.schoolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
