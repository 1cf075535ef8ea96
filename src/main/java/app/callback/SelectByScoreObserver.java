/*
 * Fills XuanKeSelectByScoreActivity with the result of a select-by-score request. The whole
 * response is kept in selectData, and its schoolList replaces the activity's items. Failures go to
 * the base observer.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.XuanKeSelectByScoreActivity;
import com.dalvivan.drasanix.netbean.SelectSpecialByScore;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public final class SelectByScoreObserver extends ApiGaoObserver {
    public final XuanKeSelectByScoreActivity activity;

    public SelectByScoreObserver(XuanKeSelectByScoreActivity activity, Activity parent) {
        super(parent, true);
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSuccess(Object response) {
        SelectSpecialByScore result = (SelectSpecialByScore) response;
        this.activity.selectData = result;
        this.activity.items.clear();
        this.activity.items.addAll(result.schoolList);
        // When no adapter is set yet, the refresh is skipped, but items still holds the new
        // schools.
        if (this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onFail(int code, String message) {
        super.onFail(code, message);
    }
}
