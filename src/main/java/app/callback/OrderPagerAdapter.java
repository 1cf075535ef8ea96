/*
 * Supplies six school ranking pages to a ViewPager. Each page is a SchoolRankFragment built with a
 * 1-based index.
 */
package app.callback;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.drasanix.fragment.SchoolRankFragment;

public final class OrderPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Fixed at six pages, matching the six explicit branches in getItem().
     */
    private static final int PAGES = 6;

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Every branch passes position + 1, so page 0 gets 1 and page 5 gets 6. A position outside
        // 0..5 still gets position + 1 from the final return.
        if (position == 0) {
            return SchoolRankFragment.newInstance(position + 1);
        } else if (position == 1) {
            return SchoolRankFragment.newInstance(position + 1);
        } else if (position == 2) {
            return SchoolRankFragment.newInstance(position + 1);
        } else if (position == 3) {
            return SchoolRankFragment.newInstance(position + 1);
        } else if (position == 4) {
            return SchoolRankFragment.newInstance(position + 1);
        } else if (position == 5) {
            return SchoolRankFragment.newInstance(position + 1);
        }
        return SchoolRankFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return PAGES;
    }
}
