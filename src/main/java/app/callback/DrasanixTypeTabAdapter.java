/*
 * Supplies two tabs to the activity's TopTabView, labelled "本科" and "专科", each inflated from
 * top_child_view. Selecting a tab moves the activity's viewPager to the same index, so the tab
 * order must match the pager's page order.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.NewDrasanixSelectByCustomSpecialResultActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public final class DrasanixTypeTabAdapter implements TopTabView.TabAdapter {
   public final NewDrasanixSelectByCustomSpecialResultActivity activity;

   public DrasanixTypeTabAdapter(NewDrasanixSelectByCustomSpecialResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public int getCount() {
      // Must agree with the number of pages in the activity's viewPager, or setCurrentItem gets an
      // index that has no page.
      return 2;
   }

   @Override
   public View createTabView(int position) {
      // Passing topTabView as the parent gives the view its layout params, and false leaves it
      // unattached so the caller adds it.
      View tabView = LayoutInflater.from(this.activity).inflate(R.layout.top_child_view, this.activity.topTabView, false);
      TextView title = tabView.findViewById(R.id.tab1);
      // Every tab starts unselected, whatever its position.
      title.setSelected(false);
      // Any position other than 0 or 1 keeps the text from the layout.
      if (position == 0) {
         title.setText("本科");
      } else if (position == 1) {
         title.setText("专科");
      }

      return tabView;
   }

   @Override
   public void onTabSelected(int position) {
      this.activity.viewPager.setCurrentItem(position);
   }
}
