/*
 * Two-page fragment adapter whose pages are SpecialSearchFragment2 instances built with argument 1
 * for page 0 and argument 2 for page 1.
 */
package app.callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.drasanix.fragment.SpecialSearchFragment2;

public final class PlanPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public PlanPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SpecialSearchFragment2.newInstance(1);
        }
        if (position == 1) {
            return SpecialSearchFragment2.newInstance(2);
        }
        // Any other position falls back to argument 1, but a getCount of 2 means the pager asks
        // only for positions 0 and 1.
        return SpecialSearchFragment2.newInstance(1);
    }

}
