/*
 * Builds TopTabView tabs from a list of ZixunTypeBean.TypeBean items, one tab per element.
 * Selecting a tab moves the activity's viewPager to the same index.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.ZixunDetailNetActivity;
import com.dalvivan.drasanix.netbean.ZixunTypeBean;
import com.dalvivan.drasanix.tab.TopTabView;

import java.util.List;

public final class ZixunTabAdapter implements TopTabView.TabAdapter {

    /**
     * The tab data.
     */
    public final List types;

    /**
     * The host.
     */
    public final ZixunDetailNetActivity activity;

    /**
     * @param activity The host
     * @param types    The tab data
     */
    public ZixunTabAdapter(ZixunDetailNetActivity activity, List types) {
        this.activity = activity;
        // The list is kept by reference, so later changes to it change what getCount reports.
        this.types = types;
    }

    @Override
    public int getCount() {
        // The tab count follows the list size at the time of the call.
        return types.size();
    }

    @Override
    public View createTabView(int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.top_child_view, activity.tabView, false);
        // Each element is cast to ZixunTypeBean.TypeBean below; any other type throws
        // ClassCastException.
        final TextView tabView = view.findViewById(R.id.tab1);
        //TabItem 设置非选中
        tabView.setSelected(false);
        //填充 tab item 数据
        tabView.setText(((ZixunTypeBean.TypeBean) types.get(position)).title);
        return view;
    }

    /**
     * The tab index is used directly as the page index, so the list order must match the pager's
     * page order.
     */
    @Override
    public void onTabSelected(int position) {
        // 选中一个Tab
        activity.viewPager.setCurrentItem(position);
    }
}
