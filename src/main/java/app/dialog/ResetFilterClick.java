/*
 * Resets the filter: it unchecks every item, empties the bean's province and tag fields, and
 * redraws the list. Unlike ConfirmFilterClick it calls no callback and closes no dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import com.dalvivan.drasanix.adapter.RightFilterAdapter;
import com.dalvivan.drasanix.netbean.RightFilterMultableItem;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DebouncedClickListener;

public final class ResetFilterClick extends DebouncedClickListener {
    /**
     * Elements must be RightFilterMultableItem, or the cast throws.
     */
    public final List items;
    public final ZhiyuanMoniReqBean bean;
    public final RightFilterAdapter adapter;

    public ResetFilterClick(List items, ZhiyuanMoniReqBean bean, RightFilterAdapter adapter) {
        this.items = items;
        this.bean = bean;
        this.adapter = adapter;
    }

    
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSingleClick(View view) {
        // 重置所有选项
        for (Object item : this.items) {
            ((RightFilterMultableItem) item).checked = false;
        }
        // 清空bean
        this.bean.provinceCode = "";
        this.bean.provinceName = "";
        // A new list replaces the old one instead of clearing it, so code still holding the
        // previous chooseConfigs list keeps its entries.
        this.bean.chooseConfigs = new ArrayList<ZhiyuanMoniReqBean.ChooseConfigsBean>();
        this.bean.chooseConfigsResult = "";
        // 刷新UI
        this.adapter.notifyDataSetChanged();
    }
}
