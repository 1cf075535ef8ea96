/*
 * Logs the selected page index of the order pager and ignores scrolling and scroll-state events,
 * so page changes have no other effect.
 */
package app.callback;

import log.LogUtil;
import androidx.viewpager.widget.ViewPager;

public final class OrderPageChangeListener2 implements ViewPager.OnPageChangeListener {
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
