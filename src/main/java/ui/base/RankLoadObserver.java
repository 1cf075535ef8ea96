/*
 * Handles the rank-by-score response, passing the ranking to the callback, or 0 after the base
 * failure handling.
 */
package ui.base;

import android.app.Activity;

import com.dalvivan.drasanix.netbean.GetRankResp;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import app.callback.ClickDispatcher;

public final class RankLoadObserver extends ApiGaoObserver<GetRankResp> {

    public final BaseActivity.RankCallback callback;

    public RankLoadObserver(Activity activity, BaseActivity.RankCallback callback) {
        super(activity, false);
        this.callback = callback;
    }

    /**
     * The callback is cast to ClickDispatcher, so any other RankCallback implementation throws
     * ClassCastException here.
     */
    @Override
    public final void onSuccess(GetRankResp data) {
        int rank = data.ranking;
        ((ClickDispatcher) callback).onNumberChanged(rank);
    }

    @Override
    public final void onFail(int errCode, String message) {
        super.onFail(errCode, message);
        ((ClickDispatcher) callback).onNumberChanged(0);
    }
}
