/*
 * Vertical LinearLayoutManager that lets the list scroll only while fragment.unlocked is true. The
 * flag is read on every check, so when ZhiyuanMoniFragment.handleResponse changes unlocked the new
 * value applies without building a new layout manager.
 */
package app.drasanix.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

// 自定义LayoutManager，控制解锁后允许滚动
    public final class ScrollGuardLayoutManager extends LinearLayoutManager {
        public final ZhiyuanMoniFragment fragment; // 所属Fragment

        public ScrollGuardLayoutManager(ZhiyuanMoniFragment fragment, Context context) {
            super(context, LinearLayoutManager.VERTICAL, false); // 调用父类构造，垂直滚动
            this.fragment = fragment;
        }

        @Override
        public final boolean canScrollVertically() {
            // 解锁时允许垂直滚动（返回fragment的unlocked状态）
            return fragment.unlocked;
        }
    }
