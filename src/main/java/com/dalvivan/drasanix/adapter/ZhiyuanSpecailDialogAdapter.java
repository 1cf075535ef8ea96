package com.dalvivan.drasanix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;

import java.util.List;

/**
 * The specials of one school in the simulation's pick dialog; moni_special_select picks or drops
 * a special through the item-child click listener.
 */
public class ZhiyuanSpecailDialogAdapter extends BaseQuickAdapter<ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean, BaseViewHolder> {

    public ZhiyuanSpecailDialogAdapter(List<ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean> data) {
        super(R.layout.item_zhiyuan_special_dialog_layout, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean item) {
        helper.setText(R.id.moni_special_name, item.spname);
        helper.setText(R.id.moni_special_code, mContext.getString(R.string.special_preview_code, item.spcode, item.num));
        // rate and year are the school's, copied onto each special before the dialog opens.
        helper.setText(R.id.moni_special_rate, item.year + "年录取概率 " + item.rate + "%");
        helper.setText(R.id.moni_special_select, item.isSelected == 1 ? "已选" : "选择");
        helper.getView(R.id.moni_special_select).setSelected(item.isSelected == 1);
        helper.addOnClickListener(R.id.moni_special_select);
    }
}
