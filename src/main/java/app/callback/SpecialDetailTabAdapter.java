/*
 * Supplies three tabs to the activity's TopTabView, labelled "专业简介", "开设院校" and "就业情况", each
 * inflated from top_child_view. Tapping a tab moves the activity's viewPager to that index, so the
 * tab order must match the page order.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SearchSpecailDetailActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public final class SpecialDetailTabAdapter implements TopTabView.TabAdapter {
   public final SearchSpecailDetailActivity activity;

   @Override
   public int getCount() {
      // Must match the number of labels set in createTabView and the number of pager pages.
      return 3;
   }

   public SpecialDetailTabAdapter(SearchSpecailDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTabSelected(int position) {
      // The tab index is used directly as the page index.
      this.activity.viewPager.setCurrentItem(position);
   }

   @Override
   public View createTabView(int position) {
      // The view is inflated against tabView for its layout params but not attached, so TopTabView
      // adds it.
      View tabView = LayoutInflater.from(this.activity).inflate(R.layout.top_child_view, this.activity.tabView, false);
      TextView title = tabView.findViewById(R.id.tab1);
      // Every tab starts unselected.
      title.setSelected(false);
      // Position 0 gets the first label, 1 the second and 2 the third. Other positions keep the
      // layout's text.
      if (position == 0) {
         title.setText("专业简介");
      } else if (position == 1) {
         title.setText("开设院校");
      } else if (position == 2) {
         title.setText("就业情况");
      }

      return tabView;
   }
}
