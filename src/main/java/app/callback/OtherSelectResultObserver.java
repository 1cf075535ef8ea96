/*
 * Fills the choose-by-subjects result screen from one page of results. It records whether another
 * page exists, then replaces or extends the school list. It also rewrites the header with the
 * subject combination and the school count.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;

import com.dalvivan.drasanix.act.NewDrasanixSelectByOtherResultActivity;
import com.dalvivan.drasanix.netbean.DrasanixSeleResult;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public class OtherSelectResultObserver extends ApiGaoObserver<DrasanixSeleResult> {

	private final NewDrasanixSelectByOtherResultActivity activity;
	private final boolean refresh;

	public OtherSelectResultObserver(NewDrasanixSelectByOtherResultActivity act, Activity activity, boolean refresh) {
		super(activity, true);
		this.activity = act;
		this.refresh = refresh;
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void onSuccess(DrasanixSeleResult result) {
		// isDataReady gates OtherSelectScrollListener, which asks for the next page only while
		// this is true.
		activity.isDataReady = result.isNextPage == 1;
		// When refresh is true the call is a next-page load, so rows are appended; when it is
		// false the list starts over empty.
		if (!this.refresh) {
			activity.items.clear();
		}
		String sub = activity.reqBean.firstSub;
		if (!TextUtils.isEmpty(activity.resultText)) {
			// Takes the part after the first colon, so "x:y" gives "y". With no colon, split[1]
			// throws, the exception is caught and firstSub is kept.
			String[] split = activity.resultText.split(":");
			try {
				sub = split[1];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		activity.resultNumText.setText(
				Html.fromHtml("根据您<font color='#66A7FF' >" + sub +
								"</font>的选科组合," +
								"共找到<font color='#66A7FF' >" +
								result.schoolNum +
								"</font>所高校"
						));
		activity.items.addAll(result.specialSchoolList);
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onFail(int code, String msg) {
		super.onFail(code, msg);
	}

}
