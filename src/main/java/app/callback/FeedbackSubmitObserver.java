/*
 * Handles the feedback submit response: on success it shows a toast and closes the feedback
 * activity, and failures go to the base observer's handling unchanged.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.FeedbackActivity;
import com.dalvivan.drasanix.request.ApiGaoObserver;

import toast.ToastUtil;

public class FeedbackSubmitObserver extends ApiGaoObserver<String> {

	private final FeedbackActivity activity;

	/**
	 * act is the screen that gets closed, and activity is only passed to the base observer.
	 */
	public FeedbackSubmitObserver(FeedbackActivity act, Activity activity) {
		super(activity,true);
		this.activity = act;
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void onSuccess(String t) {
		ToastUtil.show(activity, "反馈成功");
		activity.finish();
	}

	@Override
	public void onFail(int code, String msg) {
		super.onFail(code, msg);
	}

}
