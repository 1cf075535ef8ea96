package app.callback;

import androidx.viewpager.widget.ViewPager;

/**
 * Only logs the selected page and changes no state.
 */
public final class OrderPageChangeListener2 implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        k1.d_2.k("OrderRootFragment onPageSelected=" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
