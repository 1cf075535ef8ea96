/*
 * Load-more trigger for ZhiyuanMoniFragment. On each scroll event it reads the last visible
 * position and, once the list is at its bottom, asks for the next page only when more pages exist,
 * the scroll moved forward and the last row ends the pages loaded so far. It then raises
 * fragment.layoutMode and calls requestSchools(true, fragment.fromAi), which lowers layoutMode
 * again if the request is not made or fails.
 */
package app.drasanix.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import log.LogUtil;

// 上拉加载监听器
    public final class ZhiyuanLoadMoreListener extends RecyclerView.OnScrollListener {
        public final ZhiyuanMoniFragment fragment; // 所属Fragment

        public ZhiyuanLoadMoreListener(ZhiyuanMoniFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        }

        @Override
        public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int lastPosition = fragment.layoutManager.findLastVisibleItemPosition();
            LogUtil.log(dy + "上拉加载,lastItemPosition-" +lastPosition);

            // 检测是否滑到最后
            int extent = recyclerView.computeVerticalScrollExtent();
            int OffSet = recyclerView.computeVerticalScrollOffset();
            // Bottom means extent plus offset reaches the range, e.g. 900 plus 1100 against 2000.
            if (extent + OffSet >= recyclerView.computeVerticalScrollRange()) {
                // Past here, isLoading must be true, which handleResponse sets from isNextPage ==
                // 1, and dy must be positive.
                LogUtil.log(dy + "上拉加载,computeVerticalScrollExtent-");
                //加载
                if(!fragment.isLoading) return;

                // 检查是否是向上滚动
                if (dy <= 0) {
                    return; // 不是向上滚动，直接返回
                }

                // 最后可见项恰为已加载页的末尾时请求下一页
                if (lastPosition == fragment.layoutMode * 5 - 1) {
                    // Assumes five rows per page: with layoutMode 2, rows 0 to 9 are loaded and a
                    // last visible position of 9 asks for page 3; a page with fewer than five rows
                    // leaves no position that matches.
                    fragment.layoutMode = fragment.layoutMode + 1;
                    // fromAi keeps load-more on the same endpoint as the search that started the
                    // list.
                    fragment.requestSchools(true,fragment.fromAi);
                }
            }
        }
    }
