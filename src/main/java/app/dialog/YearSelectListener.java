package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.netbean.CheckWrapper;

/**
 * Toggles the tapped type entry in typeItems, so several types can be checked at once.
 */
public final class YearSelectListener implements BaseQuickAdapter.OnItemClickListener {
    public final FilterPopupWindow filter;

    public YearSelectListener(FilterPopupWindow filter) {
        this.filter = filter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CheckWrapper item = (CheckWrapper) filter.typeItems.get(position);
        item.isChecked = !item.isChecked;
        filter.typeAdapter.notifyDataSetChanged();
    }
}
