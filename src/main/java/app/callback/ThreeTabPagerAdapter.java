/*
 * Serves three ZhiyuanMoniFragment pages, created with arguments 1, 2 and 3 for positions 0 to 2.
 */
package app.callback;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.drasanix.fragment.ZhiyuanMoniFragment;

public class ThreeTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

	public ThreeTabPagerAdapter(@NonNull FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 3;
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return ZhiyuanMoniFragment.newInstance(1);
		} else if (position == 1) {
			return ZhiyuanMoniFragment.newInstance(2);
		} else if (position == 2) {
			return ZhiyuanMoniFragment.newInstance(3);
		} else {
			// Positions outside 0 to 2 fall back to the first page's argument, 1.
			return ZhiyuanMoniFragment.newInstance(1);
		}
	}
}
