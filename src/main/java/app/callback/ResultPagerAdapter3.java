/*
 * Serves three pages to a ViewPager: SpecialDetailFragment, SpecialSchoolFragment and
 * SpecialJobFragment. Each page gets a "param1" argument, "no" for the detail page and "yes" for
 * the other two. Every getItem call builds a new fragment and a new Bundle.
 */
package app.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.drasanix.fragment.SpecialDetailFragment;
import app.drasanix.fragment.SpecialJobFragment;
import app.drasanix.fragment.SpecialSchoolFragment;

public final class ResultPagerAdapter3 extends FragmentPagerAdapter {
   @Override
   public int getCount() {
      // Must equal the number of handled positions, 0 to 2, in getItem.
      return 3;
   }

   public ResultPagerAdapter3(FragmentManager manager) {
      super(manager);
   }

   @Override
   public Fragment getItem(int position) {
      Object fragment;
      Bundle args;
      // Position 0 maps to the detail page with "no", position 1 to the school page with "yes" and
      // position 2 to the job page with "yes".
      if (position == 0) {
         fragment = new SpecialDetailFragment();
         args = new Bundle();
         args.putString("param1", "no");
         ((Fragment)fragment).setArguments(args);
      } else if (position == 1) {
         fragment = new SpecialSchoolFragment();
         args = new Bundle();
         args.putString("param1", "yes");
         ((Fragment)fragment).setArguments(args);
      } else if (position == 2) {
         fragment = new SpecialJobFragment();
         args = new Bundle();
         args.putString("param1", "yes");
         ((Fragment)fragment).setArguments(args);
      } else {
         // Any other position, such as 3 or -1, falls back to a detail page with "no" and does not
         // throw. A count of 3 keeps the pager from asking for these.
         SpecialDetailFragment detailFragment = new SpecialDetailFragment();
         args = new Bundle();
         args.putString("param1", "no");
         detailFragment.setArguments(args);
         fragment = detailFragment;
      }

      return (Fragment)fragment;
   }
}
