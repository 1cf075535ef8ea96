/*
 * Binds each SchoolTagBean to one cell of item_yixiang_dialog_three_btn_layout. It sets the tag
 * text and a highlight colour when the tag is checked, and it puts the same view in its selected
 * state so its background can follow.
 */
package com.dalvivan.drasanix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.SchoolTagBean;

import java.util.List;

/**
 * The school tags of the one-key school dialog, three to a row, the checked one coloured.
 */
public class YixiangRightThreeBtnAdapter extends BaseQuickAdapter<SchoolTagBean, BaseViewHolder> {

    public YixiangRightThreeBtnAdapter(List<SchoolTagBean> data) {
        super(R.layout.item_yixiang_dialog_three_btn_layout, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, SchoolTagBean item) {
        helper.setText(R.id.item_yixiang_tag, item.tag);
        helper.setTextColor(R.id.item_yixiang_tag, mContext.getResources().getColor(item.checked ? R.color.color_66A7FF : R.color.color_353535));
        // Changing item.checked changes nothing on screen until the adapter is notified and
        // convert runs again.
        helper.getView(R.id.item_yixiang_tag).setSelected(item.checked);
    }
}
