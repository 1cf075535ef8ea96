/*
 * Loads the next result page when the list is scrolled to its end, but only if the last response
 * reported another page. The request is made with refresh true so that the new rows are appended.
 */
package app.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.NewDrasanixSelectByOtherResultActivity;

public class OtherSelectScrollListener extends RecyclerView.OnScrollListener {

	private final NewDrasanixSelectByOtherResultActivity activity;

	public OtherSelectScrollListener(NewDrasanixSelectByOtherResultActivity act) {activity = act;}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		int visibleItemCount = recyclerView.computeVerticalScrollExtent();
		int pastItemCount = recyclerView.computeVerticalScrollOffset();
		int totalItemCount = recyclerView.computeVerticalScrollRange();

		// Scroll extent plus offset reaching the range means the bottom is showing, for example
		// 800 + 1200 >= 2000.
		if ((visibleItemCount + pastItemCount) >= totalItemCount) {
			if (!activity.isDataReady) {
				return;
			}
			// Not incremented when isDataReady is false, so the page number stays on the last
			// loaded page.
			activity.pageState++;
			NewDrasanixSelectByOtherResultActivity.loadResults(activity, true);
		}

	}

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
	}
}
