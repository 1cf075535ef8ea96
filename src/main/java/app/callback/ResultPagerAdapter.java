/*
 * Three-page fragment adapter for the collection pager. Page 0 is CollectedSchoolFragment, page 1
 * is CollectionListFragment, and every other position is CollectedSpecialFragment. Each page gets
 * a new Bundle whose param1 is no, yes or history, in that order.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.drasanix.fragment.CollectedSchoolFragment;
import app.drasanix.fragment.CollectedSpecialFragment;
import app.drasanix.fragment.CollectionListFragment;

public final class ResultPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public ResultPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, and FragmentPagerAdapter asks for an item only
        // when no fragment for that position is already held by the FragmentManager.
        if (position == 0) {
            Fragment fragment = new CollectedSchoolFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "no");
            fragment.setArguments(bundle);
            return fragment;
        }

        if (position == 1) {
            Fragment fragment = new CollectionListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", "yes");
            fragment.setArguments(bundle);
            return fragment;
        }

        // Positions 2 and above all land here; a getCount of 3 keeps the pager at position 2 or
        // below.
        Fragment fragment = new CollectedSpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", "history");
        fragment.setArguments(bundle);
        return fragment;
    }
}
