/*
 * Handles an image upload response for the feedback screen: the returned file path is stored as
 * the feedback request's image field and is also loaded as a bitmap into the add-picture button.
 */
package app.callback;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.dalvivan.drasanix.act.FeedbackActivity;
import com.dalvivan.drasanix.netbean.FileResp;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public class FeedbackImageObserver extends ApiGaoObserver<FileResp> {

	private final FeedbackActivity activity;

	public FeedbackImageObserver(FeedbackActivity act, Activity activity) {
		super(activity, true);
		this.activity = act;
	}

	@Override
	public void onSuccess(FileResp t) {
		activity.feedbackReq.imgs = t.filePath;
		Glide.with(activity)
				 .asBitmap()
				 .load(t.filePath)
				 .into(activity.addPicButton);
	}
}
