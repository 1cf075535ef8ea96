/*
 * Confirms a collect or uncollect request on the school detail screen by flipping the local
 * collected flag and swapping the icon to match.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SchoolDetailActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public class SchoolCollectObserver extends ApiGaoObserver<String> {

	private final SchoolDetailActivity activity;

	public SchoolCollectObserver(SchoolDetailActivity act, Activity activity) {
		super(activity, true);
		this.activity = act;
	}

	@Override
	public void onSuccess(String msg) {
		// The flag is flipped rather than read from the response, so isCollected must hold the
		// state from before the request.
		activity.isCollected = !activity.isCollected;
		activity.secondIcon.setBackgroundResource(activity.isCollected ? R.drawable.collected : R.drawable.collect_default);
	}

	@Override
	public void onFail(int code, String msg) {
		super.onFail(code, msg);
	}

}
