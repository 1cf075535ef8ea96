/*
 * Serves two SpecialSearchFragment pages, created with arguments 1 and 2 for positions 0 and 1.
 */
package app.callback;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.drasanix.fragment.SpecialSearchFragment;

public class TwoTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

	public TwoTabPagerAdapter(@NonNull FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return SpecialSearchFragment.newInstance(1);
		} else if (position == 1) {
			return SpecialSearchFragment.newInstance(2);
		} else {
			// Any other position falls back to argument 1, the same as position 0.
			return SpecialSearchFragment.newInstance(1);
		}
	}
}
