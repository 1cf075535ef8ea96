/*
 * Page-change listener for a ViewPager that only logs the index of each newly selected page;
 * scroll progress and scroll-state changes are ignored.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

import log.LogUtil;

public final class OrderPageChangeListener3 implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.log("OrderRootFragment onPageSelected=" + position);
    }
}
