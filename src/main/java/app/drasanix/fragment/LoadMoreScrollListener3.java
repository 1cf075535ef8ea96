/*
 * Requests the next page of a SchoolRankFragment's ranking when its RecyclerView reaches the end
 * of its content. It advances the fragment's layoutMode, which loadRanks sends as the page number.
 */
package app.drasanix.fragment;

import androidx.recyclerview.widget.RecyclerView;

import log.LogUtil;

public final class LoadMoreScrollListener3 extends RecyclerView.OnScrollListener {
    public final SchoolRankFragment owner;

    public LoadMoreScrollListener3(SchoolRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = recyclerView.computeVerticalScrollExtent();
        int pastVisiblesItems = recyclerView.computeVerticalScrollOffset();
        int totalItemCount = recyclerView.computeVerticalScrollRange();
        // Bottom test in scroll pixels: an extent of 800 plus an offset of 1200 against a range of
        // 2000 counts as the bottom and loads the next page.
        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
            LogUtil.debug("onScrolled dibu-------");
            if (!owner.hasNextPage) {
                return;
            }
            owner.layoutMode++;
            owner.loadRanks(true);
        }
    }
}
