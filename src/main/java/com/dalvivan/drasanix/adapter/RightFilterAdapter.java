/*
 * Binds a filter panel laid out in a staggered grid. Type 1 items are titles stretched across the
 * full width, and type 2 items are selectable chips. Both types then run the shared checked
 * styling and text on right_filter_content, and any other view type returns before that step.
 */
package com.dalvivan.drasanix.adapter;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.RightFilterMultableItem;

import java.util.List;

public class RightFilterAdapter extends BaseMultiItemQuickAdapter<RightFilterMultableItem, BaseViewHolder> {

    public RightFilterAdapter(List<RightFilterMultableItem> data) {
        super(data);
        // Type 1 uses the title layout and type 2 the content layout; no other type is bound.
        addItemType(1, R.layout.item_right_filter_title);
        addItemType(2, R.layout.item_right_filter_content);

    }

    @Override
    public final void convert(BaseViewHolder helper, RightFilterMultableItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                //标题占满整行
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) helper.getView(R.id.ll_right_filter_title).getLayoutParams();
                // The cast assumes a StaggeredGridLayoutManager; setFullSpan makes the title take
                // every column.
                params.setFullSpan(true);
                helper.getView(R.id.ll_right_filter_title).setLayoutParams(params);
                helper.setText(R.id.item_common_left_title, item.tag);
                //给标题头填充值
                break;

            case 2:
                // Content rows have no type-specific step and go on to the shared styling below.
                break;

            default:
                return;
        }
        // Both types reach this block; any exception here, such as a null provinceListBean on a
        // province item, is printed and the rest of the block is skipped.
        try {
            if (item.checked) {
                helper.setBackgroundRes(R.id.right_filter_content, R.drawable.shape_multicheck_15_checked);
                helper.setTextColor(R.id.right_filter_content, mContext.getResources().getColor(R.color.color_66A7FF));
            } else {
                helper.setBackgroundRes(R.id.right_filter_content, R.drawable.shape_multicheck_15_default);
                helper.setTextColor(R.id.right_filter_content, mContext.getResources().getColor(R.color.color_353535));
            }
            // Province items show the name from provinceListBean; all others show their tag.
            if (item.isProvince){
                helper.setText(R.id.right_filter_content,item.provinceListBean.provinceName);
            }else {
                helper.setText(R.id.right_filter_content,item.tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
