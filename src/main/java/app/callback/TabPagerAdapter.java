/*
 * Supplies three fragment pages to a ViewPager. Position 0 is a SchoolProvinceScoreFragment,
 * position 1 a SchoolSpecialScoreFragment, and anything else a SchoolPlanFragment. Each call
 * builds a new fragment whose arguments Bundle holds a single param1 string.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.drasanix.fragment.SchoolPlanFragment;
import app.drasanix.fragment.SchoolProvinceScoreFragment;
import app.drasanix.fragment.SchoolSpecialScoreFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    @Override
    public int getCount() {
        // This count must stay in step with the branches in getItem(int).
        return 3;
    }

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * @param position page index
     * @return the fragment for the page
     */
    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 are checked explicitly.
        if (position == 0) {
            Fragment fragment = new SchoolProvinceScoreFragment();
            Bundle bundle = new Bundle();
            // The param1 values differ per page ("no", "yes", "history"), so each fragment can
            // tell which page it serves.
            bundle.putString("param1", "no");
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 1) {
            Fragment fragment = new SchoolSpecialScoreFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "yes");
            fragment.setArguments(bundle);
            return fragment;
        } else {
            // Every position other than 0 and 1 ends up here, including any outside the count.
            Fragment fragment = new SchoolPlanFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "history");
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
