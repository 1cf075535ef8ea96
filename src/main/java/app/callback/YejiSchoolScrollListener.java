/*
 * Loads the next page of schools on YejiSchoolActivity when the list is scrolled to its end and
 * the previous response reported another page.
 */
package app.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.YejiSchoolActivity;

import log.LogUtil;

public class YejiSchoolScrollListener extends RecyclerView.OnScrollListener {

	private final YejiSchoolActivity activity;

	public YejiSchoolScrollListener(YejiSchoolActivity act) {
		activity = act;
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		int visibleItemCount = recyclerView.computeVerticalScrollExtent();
		int pastItemCount = recyclerView.computeVerticalScrollOffset();
		int totalItemCount = recyclerView.computeVerticalScrollRange();

		if ((visibleItemCount + pastItemCount) >= totalItemCount) {
			// This is logged on every bottom-reached scroll event, even when no further page
			// exists.
			LogUtil.log("onScrolled dibu-------");
			if (!activity.hasNextPage) {
				return;
			}
			activity.pageState++;
			activity.loadSchools(true);
		}

	}
}
