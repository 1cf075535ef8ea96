/*
 * Builds the two tabs of XuanKeSearchActivity's TopTabView: query by score (按分数查询) and query by
 * rank (按位次查询). Tab i moves the activity's viewPager to page i, so tab order must match page
 * order.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.XuanKeSearchActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public final class XuanKeTabAdapter implements TopTabView.TabAdapter {
    public final XuanKeSearchActivity activity;

    public XuanKeTabAdapter(XuanKeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final View createTabView(int position) {
        // Inflated with topTabView only for layout params and left unattached; the caller adds
        // the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.top_child_view, activity.topTabView, false);

        TextView textView = view.findViewById(R.id.tab1);
        // Each tab starts unselected, and any position other than 0 or 1 keeps the layout's own
        // text.
        textView.setSelected(false); // 初始未选中

        if (position == 0) {
            textView.setText("按分数查询");
        } else if (position == 1) {
            textView.setText("按位次查询");
        }

        return view;
    }

    @Override
    public final void onTabSelected(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
