/*
 * Lays out every item of a vertical list from top to bottom on each layout pass, not only the
 * visible ones, stacking each below the previous and keeping the running height in totalHeight.
 */
package com.dalvivan.drasanix.act;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

    public class MyLinearLayoutManager extends LinearLayoutManager {


        // 构造方法配置垂直方向和无需逆向布局
        public MyLinearLayoutManager(Context context) {
            super(context, VERTICAL, false);
        }

        public int totalHeight = 0;

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            super.onLayoutChildren(recycler, state);
            // After the default pass, all views are scrapped and re-added one per position; e.g.
            // heights 100 and 60 place rows at 0–100 and 100–160, leaving totalHeight at 160.
            detachAndScrapAttachedViews(recycler);
            totalHeight = 0;
            // 逐项自上而下布局，并累加已占用的高度
            for (int i = 0; i < state.getItemCount(); i++) {
                View scrap = recycler.getViewForPosition(i);
                addView(scrap);
                measureChildWithMargins(scrap, 0, 0);
                int width = getDecoratedMeasuredWidth(scrap);
                int height = getDecoratedMeasuredHeight(scrap);
                Rect frame = new Rect();
                calculateItemDecorationsForChild(scrap, frame);
                layoutDecorated(scrap, 0, totalHeight, width, totalHeight + height);
                totalHeight += height;
            }
        }

        public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
    }
