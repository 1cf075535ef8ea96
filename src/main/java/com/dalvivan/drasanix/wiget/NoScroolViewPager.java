/*
 * A ViewPager that ignores swipes. It never intercepts touches and consumes its own events without
 * acting, so pages change only from code.
 */
package com.dalvivan.drasanix.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScroolViewPager extends ViewPager {
    public NoScroolViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
