/*
 * Requests the next table page when WeiciTableActivity's list is scrolled to its end and
 * isDataReady, set from the last page's isNextPage, allows it.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.WeiciTableActivity;

public final class WeiciScrollListener extends RecyclerView.OnScrollListener {
    public final WeiciTableActivity activity;

    public WeiciScrollListener(WeiciTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The bottom is reached when the visible extent plus the scroll offset is at least the
        // total range; for example, 600 + 1400 >= 2000.
        int lastVisibleItem = recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset();
        if (lastVisibleItem >= recyclerView.computeVerticalScrollRange()) {
            if (!activity.isDataReady) return;
            activity.pageNo++; // 加载下一页数据
            // Passes append true, so WeiciCallback adds the rows after the existing ones.
            WeiciTableActivity.requestList(activity, true);
        }
    }
}
