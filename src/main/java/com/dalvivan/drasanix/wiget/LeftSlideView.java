/*
 * Lets a list row be swiped left to reveal a delete view. On release the row snaps fully open if
 * dragged at least half the delete width, and otherwise closes. An opened row registers itself as
 * the adapter's opened row, and touching any other row first closes that one. The delete view is
 * looked up on the first measure, its width is read on layout, and it is shifted on every scroll.
 */
package com.dalvivan.drasanix.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.MyVoluntoryAdapter;

public class LeftSlideView extends HorizontalScrollView {
    public TextView deleteView;
    public int deleteWidth;
    public OnSlidingButtonListener slidingButtonListener;
    public Boolean isOpen = false;
    public Boolean measured = false;

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // 关闭其它已打开的条目
                MyVoluntoryAdapter adapter = (MyVoluntoryAdapter) slidingButtonListener;
                Boolean hasOpen = adapter.openedSlideView != null;
                if (hasOpen && adapter.openedSlideView != this) {
                    adapter.closeOpenedSlideView();
                }
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: with a deleteWidth of 160, releasing at scrollX 80 or more opens the
                // row to 160, and anything less closes it. Returning true consumes the release
                // after snapping.
                if (getScrollX() >= (deleteWidth / 2)) {
                    smoothScrollTo(deleteWidth, 0);
                    isOpen = true;
                    ((MyVoluntoryAdapter) slidingButtonListener).openedSlideView = this;
                } else {
                    smoothScrollTo(0, 0);
                    isOpen = false;
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // When the size changes the row resets to closed and re-reads the delete width used by
            // the snap threshold.
            this.scrollTo(0, 0);
            deleteWidth = deleteView.getWidth();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // deleteView must be found here before onLayout and onScrollChanged use it.
        if (!measured) {
            deleteView = findViewById(R.id.tv_delete);
            measured = true;
        }
    }

    public void setSlidingButtonListener(OnSlidingButtonListener listener) {
        slidingButtonListener = listener;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: with a deleteWidth of 160, the view is shifted −160 when closed and sits at its
        // laid-out place when fully open.
        deleteView.setTranslationX(l - deleteWidth);
    }

    public interface OnSlidingButtonListener {
    }

}
