/*
 * Supplies the two pages of the XuanKe search screen to a FragmentPagerAdapter, reading the
 * activity's type each time a page is built.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvivan.drasanix.act.XuanKeSearchActivity;

import app.drasanix.fragment.ScoreSelectionFragment;
import app.drasanix.fragment.XuankeScoreFragment;

/**
 * Pager with exactly two pages, each built fresh with the activity's current type under the
 * key "param1".
 */
public final class XuanKeSearchPagerAdapter extends FragmentPagerAdapter {
    public final XuanKeSearchActivity activity;

    @Override
    public final int getCount() {
        // Fixed at two, so the pager asks only for indexes 0 and 1.
        return 2;
    }

    @Override
    public final Fragment getItem(int i) {
        if (i == 0) {
            // type is read when the fragment is created, not when the adapter is.
            // FragmentPagerAdapter reuses fragments it has already made, so a later change to type
            // reaches only pages that have not been created yet.
            int arg = activity.type;
            Fragment fr = new ScoreSelectionFragment();
            Bundle args = new Bundle();
            args.putInt("param1", arg);
            fr.setArguments(args);
            return fr;
        } else if (i == 1) {
            int arg = activity.type;
            Fragment fr = new XuankeScoreFragment();
            Bundle args = new Bundle();
            args.putInt("param1", arg);
            fr.setArguments(args);
            return fr;
        } else {
            // Any other index gets the same kind of page as index 0.
            int arg = activity.type;
            Fragment fr = new ScoreSelectionFragment();
            Bundle args = new Bundle();
            args.putInt("param1", arg);
            fr.setArguments(args);
            return fr;
        }
    }

    public XuanKeSearchPagerAdapter(XuanKeSearchActivity context, FragmentManager fragmentManager) {
        super(fragmentManager);
        // The activity is kept so that each later getItem call reads its current type.
        this.activity = context;
    }
}
