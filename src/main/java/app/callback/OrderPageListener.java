/*
 * Page change listener that only logs the index of the newly selected page; the scroll and
 * scroll-state callbacks do nothing.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

import log.LogUtil;

public final class OrderPageListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.log("OrderRootFragment onPageSelected=" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
