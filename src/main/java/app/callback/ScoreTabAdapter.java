/*
 * Supplies TopTabView with three fixed tabs for the school-detail score screen and turns a tab
 * selection into a ViewPager page change. Each tab inflates top_child_view without attaching it
 * and labels its tab1 text by position.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.SchoolDetailScoreTabActivity;
import com.dalvivan.drasanix.tab.TopTabView;

public final class ScoreTabAdapter implements TopTabView.TabAdapter {

    public final SchoolDetailScoreTabActivity activity;

    /**
     * @param activity The host
     */
    public ScoreTabAdapter(SchoolDetailScoreTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // This count must match the positions labeled in createTabView.
        return 3;
    }

    @Override
    public View createTabView(int position) {
        // The tab is inflated with top_tab_layout for layout params but is not attached; the
        // caller receives the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.top_child_view, activity.top_tab_layout, false);
        final TextView tabView = view.findViewById(R.id.tab1);
        //TabItem 设置非选中
        tabView.setSelected(false);
        //填充 tab item 数据
        if (position == 0) {
            tabView.setText("院校分数线");
        } else if (position == 1) {
            tabView.setText("专业分数线");
        } else if (position == 2) {
            tabView.setText("招生计划");
        }
        return view;
    }

    /**
     * The tab position is used unchanged as the page index, so tab order must match page order.
     */
    @Override
    public void onTabSelected(int position) {
        // 选中一个Tab
        activity.viewpager.setCurrentItem(position);
    }
}
