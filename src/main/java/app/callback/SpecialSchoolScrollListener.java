/*
 * Requests the next specialty-search page once the list is scrolled to the bottom and the last
 * response said more pages exist. pageState is advanced before loadResults is called with refresh
 * true, the flag that makes SchoolSpecialResultObserver append.
 */
package app.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.NewDrasanixSelectBySchoolSpecialResultActivity;

public class SpecialSchoolScrollListener extends RecyclerView.OnScrollListener {

	private final NewDrasanixSelectBySchoolSpecialResultActivity activity;

	public SpecialSchoolScrollListener(NewDrasanixSelectBySchoolSpecialResultActivity act) {activity = act;}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		int visibleItemCount = recyclerView.computeVerticalScrollExtent();
		int pastItemCount = recyclerView.computeVerticalScrollOffset();
		int totalItemCount = recyclerView.computeVerticalScrollRange();

		if ((visibleItemCount + pastItemCount) >= totalItemCount) {
			// When no further page was reported, pageState is left unchanged.
			if (!activity.isDataReady) {
				return;
			}
			activity.pageState++;
			NewDrasanixSelectBySchoolSpecialResultActivity.loadResults(activity, true);
		}

	}

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
	}
}
