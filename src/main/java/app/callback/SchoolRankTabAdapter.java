/*
 * Builds six ranking tabs for SchoolRankActivity, each inflated from top_child_view with a fixed
 * label. Selecting a tab moves the activity's pager to the same index.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SchoolRankActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public final class SchoolRankTabAdapter implements TopTabView.TabAdapter {
    public final SchoolRankActivity activity;

    public SchoolRankTabAdapter(SchoolRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabView(int position) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.top_child_view, activity.tabView, false);
        TextView tabView = convertView.findViewById((R.id.tab1));
        tabView.setSelected(false);
        // Labels follow positions 0 to 5, and a position outside that range keeps the layout's
        // default text.
        if (position == 0) {
            tabView.setText("软科");
        } else if (position == 1) {
            tabView.setText("校友会");
        } else if (position == 2) {
            tabView.setText("武书连");
        } else if (position == 3) {
            tabView.setText("US世界");
        }else if (position == 4) {
            tabView.setText("QS世界");
        }else if (position == 5) {
            tabView.setText("泰晤士");
        }
        return convertView;
    }

    @Override
    public void onTabSelected(int index) {
        activity.viewPager.setCurrentItem(index);
    }

    @Override
    public int getCount() {
        // Six matches the labelled positions. Raising it without adding a label gives an
        // unlabelled tab, and the pager needs as many pages because the index goes straight to
        // setCurrentItem.
        return 6;
    }
}
