/*
 * Supplies the three tabs of the collection screen's top tab bar and keeps the view pager in step.
 * Each tab inflates top_child_view and puts a fixed title for its position into tab1. Selecting a
 * tab moves the activity's viewPager to the same index.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.MyCollectionActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public final class MyCollectionTabAdapter implements TopTabView.TabAdapter {
    public final MyCollectionActivity activity;

    public MyCollectionTabAdapter(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public View createTabView(int position) {
        // With attachToRoot false, the tab bar only supplies layout params, and the inflated view
        // is returned unattached.
        View view = LayoutInflater.from(activity).inflate(R.layout.top_child_view, activity.topTabView, false);
        TextView textView = view.findViewById(R.id.tab1);
        textView.setSelected(false);

        // Only positions 0 to 2 get a title; any other position keeps the layout's own text, and
        // getCount of 3 limits the positions requested.
        switch (position) {
            case 0:
                textView.setText("院校");
                break;
            case 1:
                textView.setText("职业");
                break;
            case 2:
                textView.setText("专业");
                break;
        }

        return view;
    }

    @Override
    public void onTabSelected(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
