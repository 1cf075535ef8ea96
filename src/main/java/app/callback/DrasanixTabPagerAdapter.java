/*
 * Supplies the three pages of a fragment pager: a SpecialSelectFragment, a SchoolSelectFragment
 * and a SubjectSelectFragment, each given a fresh Bundle whose "param1" string tells the fragment
 * which mode to use.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.drasanix.fragment.SchoolSelectFragment;
import app.drasanix.fragment.SpecialSelectFragment;
import app.drasanix.fragment.SubjectSelectFragment;

public final class DrasanixTabPagerAdapter extends FragmentPagerAdapter {

    public DrasanixTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment yet for a position, so
        // each branch builds a new instance; the arguments are set before returning so the
        // fragment can read them when it is created.
        if (position == 0) {
            Fragment fragment = new SpecialSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "no");
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 1) {
            Fragment fragment = new SchoolSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "yes");
            fragment.setArguments(bundle);
            return fragment;
        } else {
            // Any position other than 0 or 1 lands here, so position 2 gets the subject page with
            // "history".
            Fragment fragment = new SubjectSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "history");
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        // Kept at 3 to match the three branches in getItem().
        return 3;
    }
}
