/*
 * Supplies a single page to a fragment pager: a new PreviewZhiyuanFragment whose param1 argument
 * is "no".
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.drasanix.fragment.PreviewZhiyuanFragment;

public final class OrderPagerAdapter2 extends androidx.fragment.app.FragmentPagerAdapter {

    public OrderPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Both paths build the same fragment, so any position yields an identical page. Because
        // getCount returns 1, only position 0 is ever requested.
        if (position == 0) {
            PreviewZhiyuanFragment fragment = new PreviewZhiyuanFragment();
            Bundle args = new Bundle();
            args.putString("param1", "no");
            fragment.setArguments(args);
            return fragment;
        }
        PreviewZhiyuanFragment fragment = new PreviewZhiyuanFragment();
        Bundle args = new Bundle();
        args.putString("param1", "no");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
