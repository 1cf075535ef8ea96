/*
 * Stores the fetched admission config on the test-enrol screen and shows its score with a 分
 * suffix, so a score of 600 becomes 600分.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.TestEnterSchoolActivity;
import com.dalvivan.drasanix.netbean.LuquConfig;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public class LuquConfigObserver extends ApiGaoObserver<LuquConfig> {

	private final TestEnterSchoolActivity activity;

	public LuquConfigObserver(TestEnterSchoolActivity act, Activity activity) {
		super(activity, true);
		this.activity = act;
	}

	@Override
	public void onSuccess(LuquConfig t) {
		activity.config = t;
		activity.gradeText.setText(activity.config.score + "分");
	}

	@Override
	public void onFail(int code, String msg) {
		super.onFail(code, msg);
	}

}
