/*
 * Page change listener for a ViewPager that only logs the index of the selected page, for example
 * "OrderRootFragment onPageSelected=2". The scroll callbacks do nothing.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

import log.LogUtil;

public final class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.log("OrderRootFragment" + " onPageSelected=" + position);
    }
}
