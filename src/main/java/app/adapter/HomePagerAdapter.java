/*
 * Serves the fragments of a caller-given list to a ViewPager by index, so the page count and page
 * order follow that list exactly.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The home screen's pages, one per fragment, in list order.
 */
public final class HomePagerAdapter extends FragmentPagerAdapter {
    public final List<? extends Fragment> fragments;

    /**
     * The list is stored as passed, not copied, so later changes to it show up in getCount and
     * getItem.
     */
    public HomePagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
