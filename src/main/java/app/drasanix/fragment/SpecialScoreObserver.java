/*
 * Handles fetchSpecialScore's reply by replacing the fragment's specialScores with
 * specialScoreList and, if the TableAdapter exists, redrawing it. Because that adapter was built
 * over the same list, no copy is needed. Failures use ApiGaoObserver's handling.
 */
package app.drasanix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.netbean.SchoolDetailSpecialBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SpecialScoreObserver extends ApiGaoObserver {
    public final SchoolSpecialScoreFragment fragment;

    public SpecialScoreObserver(SchoolSpecialScoreFragment fragment, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override public final void onSuccess(Object result) {
        SchoolDetailSpecialBean data = (SchoolDetailSpecialBean) result;

        fragment.specialScores.clear();
        fragment.specialScores.addAll(data.specialScoreList);

        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override public final void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
