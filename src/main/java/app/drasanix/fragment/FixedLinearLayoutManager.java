/*
 * RecyclerView asks its layout manager canScrollVertically before moving content vertically, so
 * returning false stops all vertical scrolling while MyLinearLayoutManager still lays out items.
 */
package app.drasanix.fragment;

import android.content.Context;

import com.dalvivan.drasanix.act.MyLinearLayoutManager;

// 核心：重写canScrollVertically为false，禁止所有滚动
    public final class FixedLinearLayoutManager extends MyLinearLayoutManager {
        public FixedLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public final boolean canScrollVertically() {
            return false; // 直接返回false，禁止垂直滚动
        }
    }
