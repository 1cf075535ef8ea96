/*
 * Implements ViewPager.OnPageChangeListener with all three callbacks empty. Registering it
 * therefore has no effect on paging or on any screen state.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int pixelOffset) {
        // 页面滚动时不处理
    }

    @Override
    public final void onPageSelected(int position) {
        // 页面切换时不处理
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 滚动状态改变时不处理
    }
}
