/*
 * Supplies the two tabs of the special-search screen's tab bar and links them to its view pager.
 * Each tab inflates top_child_view, and its tab1 text gets a fixed title for its position.
 * Selecting a tab moves the activity's viewPager to that index.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SearchSpecailActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public final class SearchSpecailTabAdapter implements TopTabView.TabAdapter {

    public final SearchSpecailActivity activity;
    public SearchSpecailTabAdapter(SearchSpecailActivity activity) {this.activity = activity;}

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public View createTabView(int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.top_child_view, activity.tabView, false);
        TextView textView = view.findViewById(R.id.tab1);
        // Each new tab view starts unselected, whatever its position.
        textView.setSelected(false);
        // Only positions 0 and 1 get a title, matching the getCount of 2; any other position keeps
        // the layout's own text.
        switch (position) {
            case 0:
                textView.setText("本科");
                break;
            case 1:
                textView.setText("专科");
                break;
        }

        return view;
    }

    @Override
    public void onTabSelected(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
