/*
 * Pages the history list while scrolling. It asks the activity for the next page when the view has
 * scrolled to its end, the activity reports isDataReady, and the last visible item is the final
 * row of the current page.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.HistoryLuquActivity;

/**
 * 滚动加载更多回调。
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final HistoryLuquActivity activity;

    public LoadMoreScrollListener(HistoryLuquActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPosition;
        // These are scroll extent, offset and range in the view's scroll units, not counts of
        // items.
        int visibleItemCount = recyclerView.computeVerticalScrollExtent();
        int pastVisiblesItems = recyclerView.computeVerticalScrollOffset();
        int totalItemCount = recyclerView.computeVerticalScrollRange();
        // 每页 6 条，滑到当前页最后一条时加载下一页
        if (visibleItemCount + pastVisiblesItems >= totalItemCount
                && activity.isDataReady
                && (lastVisibleItemPosition = activity.layoutManager.findLastVisibleItemPosition())
                        == activity.pageState * 6 - 1) {
            // pageState is incremented before loadData(true) runs. For example, with pageState 2
            // the check needs position 11, and the next trigger needs 17.
            activity.pageState++;
            activity.loadData(true);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
}
