/*
 * Builds the tab strip of PreviewZhiyuanActivity. It makes one tab inflated from top_child_view
 * and labelled only at position 0, and selecting a tab moves the activity's pager to the same
 * index.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.PreviewZhiyuanActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public final class PreviewTabAdapter implements TopTabView.TabAdapter {
    public final PreviewZhiyuanActivity activity;

    public PreviewTabAdapter(PreviewZhiyuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabView(int position) {
        // Inflated against tabView without attaching, so layout params come from the parent while
        // TopTabView decides where to add the view.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.top_child_view, activity.tabView, false);
        TextView tvTabName = (TextView) convertView.findViewById((R.id.tab1));
        tvTabName.setSelected(false);
        // Any position other than 0 keeps the layout's default text.
        if (position == 0) {
            tvTabName.setText("本科批(2/45)");
        }
        return convertView;
    }

    @Override
    public void onTabSelected(int index) {
        activity.viewPager.setCurrentItem(index);
    }

    @Override
    public int getCount() {
        // Must equal the pager's page count, because onTabSelected passes the index straight to
        // setCurrentItem.
        return 1;
    }
}
