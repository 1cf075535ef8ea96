/*
 * Provides the three tabs of the top tab bar on the subject-selection screen: each tab view is
 * inflated from top_child_view with a fixed label, and picking a tab moves the activity's
 * ViewPager to the same index, so tab and page positions stay aligned.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.NewDrasanixSelectExcuteActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public final class SelectTabProvider implements TopTabView.TabAdapter {

    public final NewDrasanixSelectExcuteActivity activity;

    public SelectTabProvider(NewDrasanixSelectExcuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabView(int position) {
        // Passing topTabView as parent with attachToRoot false gives the view the parent's layout
        // parameters without adding it to the parent.
        View layout = LayoutInflater.from(activity).inflate(R.layout.top_child_view, activity.topTabView, false);
        TextView img = layout.findViewById(R.id.tab1);
        if (position == 0) {
            img.setText("按专业选科");
        } else if (position == 1) {
            img.setText("按大学选科");
        } else if (position == 2) {
            img.setText("自定义选科");
        }
        return layout;
    }

    @Override
    public int getCount() {
        // Matches the three labelled positions in createTabView; a larger count would produce tabs
        // that keep the layout's default text.
        return 3;
    }

    @Override
    public void onTabSelected(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
