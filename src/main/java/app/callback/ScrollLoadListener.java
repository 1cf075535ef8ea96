package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.act.GetStudentPlanActivity;

import log.LogUtil;

public final class ScrollLoadListener extends RecyclerView.OnScrollListener {

    public final GetStudentPlanActivity host;

    public ScrollLoadListener(GetStudentPlanActivity host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // These are pixel scroll measures, not item positions. The bottom counts as reached when
        // extent plus offset is at least the range, e.g. 800 + 1200 >= 2000.
        int visibleItemCount = recyclerView.computeVerticalScrollExtent();
        int lastVisibleItemPosition = visibleItemCount + recyclerView.computeVerticalScrollOffset();
        int totalItemCount = recyclerView.computeVerticalScrollRange();

        // Reached the bottom: load the next page
        if (lastVisibleItemPosition >= totalItemCount) {
            LogUtil.info("onScrolled dibu-------");
            if (!this.host.isDataReady) {
                return;
            }

            // This runs on every scroll callback at the bottom, so pageNo rises once per event
            // while isDataReady stays true.
            this.host.pageNo = this.host.pageNo + 1;
            this.host.loadStudentPlan(true);
        }
    }
}
