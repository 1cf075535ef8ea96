/*
 * Stores a specialty rank response on its screen, replaces the rank list with the response's
 * entries and then refreshes the rank adapter.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.SpecailRankScoreActivity;
import com.dalvivan.drasanix.netbean.SpecailRankScore;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public class SpecialRankScoreObserver extends ApiGaoObserver<SpecailRankScore> {

	private final SpecailRankScoreActivity activity;

	public SpecialRankScoreObserver(SpecailRankScoreActivity act, Activity activity) {
		super(activity,true);
		this.activity=act;
	}

	@Override
	public void onSuccess(SpecailRankScore t) {
		activity.rankScore = t;
		// rankAdapter is used without a null check, so it must be set before a non-null response
		// arrives.
		if (activity.rankScore != null) {
			activity.rankList.clear();
			activity.rankList.addAll(activity.rankScore.rankList);
			activity.rankAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public void onFail(int code, String msg) {
		super.onFail(code, msg);
	}

}
