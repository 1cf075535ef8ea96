/*
 * Clears every type and rank check in the owning FilterPopupWindow, then refreshes whichever of
 * its two adapters exist. The flags on the lists are cleared even when an adapter is null. Nothing
 * is dismissed or confirmed here.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import com.dalvivan.drasanix.netbean.CheckWrapper;

import java.util.Iterator;

import app.util.DebouncedClickListener;

public final class ResetCheckClick extends DebouncedClickListener {
    /**
     * Its typeItems and rankItems must be non-null and hold CheckWrapper elements.
     */
    public final FilterPopupWindow owner;

    public ResetCheckClick(FilterPopupWindow owner) {
        this.owner = owner;
    }

    /**
     * A full refresh is used because any row may have changed, and the lint suppression covers
     * that.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onSingleClick(View view) {
        // 遍历类型项
        for (Object typeItem : this.owner.typeItems)
        {
            // 设置未选中
            ((CheckWrapper)typeItem).isChecked = false;
        }
        // 遍历排名项
        Iterator analysisTedItr = this.owner.rankItems.iterator();
        while (analysisTedItr.hasNext())
        {
            // 设置未选中
            ((CheckWrapper)analysisTedItr.next()).isChecked = false;
        }
        // 如果类型适配器不为空
        if (this.owner.typeAdapter != null)
        {
            // 通知数据集发生变化
            this.owner.typeAdapter.notifyDataSetChanged();
        }
        // 如果排名适配器不为空
        if (this.owner.rankAdapter != null)
        {
            // 通知数据集发生变化
            this.owner.rankAdapter.notifyDataSetChanged();
        }
    }
}
