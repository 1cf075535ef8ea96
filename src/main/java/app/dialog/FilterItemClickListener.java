/*
 * Item click handler for the rank grid of FilterPopupWindow. It flips the checked flag of the
 * tapped CheckWrapper and redraws the list, so any number of ranks can be checked at once.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvivan.drasanix.netbean.CheckWrapper;

public final class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FilterPopupWindow filter;

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The loop visits every index, but only the one equal to the clicked position changes. For
        // example, tapping position 2 flips rankItems[2] and leaves the rest as they were.
        for (int i2 = 0; i2 < this.filter.rankItems.size(); i2++) {
            if (i2 == i) {
                CheckWrapper checkWrapper = (CheckWrapper) this.filter.rankItems.get(i2);
                checkWrapper.isChecked = !checkWrapper.isChecked;
            }
        }
        // The whole list is refreshed, even though only one item changed.
        this.filter.rankAdapter.notifyDataSetChanged();
    }

    public FilterItemClickListener(FilterPopupWindow filterPopupWindow) {
        this.filter = filterPopupWindow;
    }
}
