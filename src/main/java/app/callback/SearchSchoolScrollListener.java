/*
 * Loads the next page of schools when the list is scrolled to its end and the activity's
 * isDataReady flag allows it.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.SearchSchoolActivity;

public final class SearchSchoolScrollListener extends RecyclerView.OnScrollListener {
    public final SearchSchoolActivity activity;

    public SearchSchoolScrollListener(SearchSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Extent plus offset reaching the range means the bottom is visible. For example, extent
        // 800 plus offset 1200 against a range of 2000 triggers a load.
        int lastVisibleItem = recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset();
        if (lastVisibleItem >= recyclerView.computeVerticalScrollRange()) {
            // When the flag is false nothing changes, so pageNo is not advanced.
            if (!activity.isDataReady) return;
            activity.pageNo++;
            activity.loadSchools(true);
        }
    }
}
