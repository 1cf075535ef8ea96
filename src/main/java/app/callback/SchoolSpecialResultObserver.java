/*
 * Applies one page of school-specialty results. It records whether another page exists and clears
 * the list unless this is a next-page load. It then appends the page's rows and refreshes the
 * adapter if it exists.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dalvivan.drasanix.act.NewDrasanixSelectBySchoolSpecialResultActivity;
import com.dalvivan.drasanix.netbean.DrasanixShoolSearchSpecialBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;

public class SchoolSpecialResultObserver extends ApiGaoObserver<DrasanixShoolSearchSpecialBean> {

	private final NewDrasanixSelectBySchoolSpecialResultActivity activity;
	private final boolean refresh;

	public SchoolSpecialResultObserver(NewDrasanixSelectBySchoolSpecialResultActivity act, Activity activity, boolean refresh) {
		super(activity, true);
		this.activity = act;
		this.refresh = refresh;
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public void onSuccess(DrasanixShoolSearchSpecialBean result) {
		// SpecialSchoolScrollListener asks for more pages only while this is true.
		activity.isDataReady = result.isNextPage == 1;
		if (!this.refresh) {
			activity.items.clear();
		}
		activity.items.addAll(result.specialList);
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFail(int code, String msg) {
		super.onFail(code, msg);
	}

}
