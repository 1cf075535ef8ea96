/*
 * Pages ArticleListFragment forward: on each scroll event it checks whether the list is at its
 * bottom and, while owner.hasNextPage is true, raises owner.layoutMode by one and calls
 * owner.loadArticles(true).
 */
package app.drasanix.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import log.LogUtil;

// 滚动监听器：检测是否到底部
    public final class PagingScrollListener extends RecyclerView.OnScrollListener {
        public final ArticleListFragment owner;

        public PagingScrollListener(ArticleListFragment owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            // 检测是否滑到最后
            int extent = recyclerView.computeVerticalScrollExtent();
            int OffSet = recyclerView.computeVerticalScrollOffset();
            // Bottom means visible extent plus scrolled offset covers the full range, e.g. extent
            // 800 plus offset 1200 against range 2000.
            if (extent + OffSet >= recyclerView.computeVerticalScrollRange()) {
                LogUtil.log("onScrolled dibu-------");
                //加载
                if (!owner.hasNextPage) return;
                // Each onScrolled call made at the bottom advances layoutMode again.
                owner.layoutMode = owner.layoutMode + 1;
                owner.loadArticles(true);
            }
        }
    }
