/*
 * Keeps the simulation screen's type in step with the visible page, counting from 1: page 0 gives
 * type 1 and page 2 gives type 3, the same numbering ThreeTabPagerAdapter passes to its fragments.
 */
package app.callback;

import androidx.viewpager.widget.ViewPager;

import com.dalvivan.drasanix.act.ZhiyuanMoniActivity;

public class ZhiyuanPageChangeListener implements ViewPager.OnPageChangeListener {

	private final ZhiyuanMoniActivity activity;

	public ZhiyuanPageChangeListener(ZhiyuanMoniActivity act) {
		activity = act;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.type = position + 1;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
