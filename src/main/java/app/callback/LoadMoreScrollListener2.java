/*
 * Watches the school list's scrolling and, once the visible window reaches the end of the content,
 * advances the activity's page number and asks it to load the next page of schools.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.TestEnterSchoolChooseSchoolActivity;

/**
 * 学校选择滚动监听
 */
public final class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {

    public final TestEnterSchoolChooseSchoolActivity activity;

    public LoadMoreScrollListener2(TestEnterSchoolChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // These three values are pixel-based scroll measures: viewport height, distance already
        // scrolled and total content height. Example: extent 800 plus offset 1200 against range
        // 2000 gives 2000, so the bottom counts as reached.
        int lastVisibleItem = recyclerView.computeVerticalScrollExtent();
        int visibleItemCount = recyclerView.computeVerticalScrollOffset();
        int totalItemCount = recyclerView.computeVerticalScrollRange();
        // 滚动到底部时加载下一页
        if (lastVisibleItem + visibleItemCount >= totalItemCount) {
            // isDataReady alone stops further page loads while the list stays at the bottom.
            if (activity.isDataReady) {
                // pageNo is raised before loadSchools(true) runs, so that call sees the new page
                // number.
                activity.pageNo++;
                activity.loadSchools(true);
            }
        }
    }
}
