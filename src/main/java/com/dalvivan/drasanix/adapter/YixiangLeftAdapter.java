package com.dalvivan.drasanix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.AllJobBean;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;
import com.dalvivan.drasanix.netbean.SpecialListBean;

import java.util.List;

/**
 * One-line rows of a category list: the left column of the major and job screens and both columns
 * of the one-key dialogs. Each row shows the item's name, coloured when the item is checked. Every
 * layout passed in must hold item_yixiang_name.
 */
public class YixiangLeftAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public YixiangLeftAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, T item) {
        String name;
        boolean checked;
        if (item instanceof SpecialListBean.SpecialListBeanInner) {
            name = ((SpecialListBean.SpecialListBeanInner) item).level2Name;
            checked = ((SpecialListBean.SpecialListBeanInner) item).checked;
        } else if (item instanceof AllJobBean.CategoryListBean) {
            name = ((AllJobBean.CategoryListBean) item).categoryName;
            checked = ((AllJobBean.CategoryListBean) item).checked;
        } else if (item instanceof OnekeyRecommendRepBean.ChooseConfigsBean) {
            name = ((OnekeyRecommendRepBean.ChooseConfigsBean) item).tagName;
            checked = ((OnekeyRecommendRepBean.ChooseConfigsBean) item).checked;
        } else if (item instanceof OnekeyRecommendRepBean.SpecialListBean.Level3ListBean) {
            name = ((OnekeyRecommendRepBean.SpecialListBean.Level3ListBean) item).level3Name;
            checked = ((OnekeyRecommendRepBean.SpecialListBean.Level3ListBean) item).checked;
        } else {
            name = ((OnekeyRecommendRepBean.SpecialListBean.Level3ListBean.InfoListBean) item).name;
            checked = ((OnekeyRecommendRepBean.SpecialListBean.Level3ListBean.InfoListBean) item).checked;
        }
        helper.setText(R.id.item_yixiang_name, name);
        helper.setTextColor(R.id.item_yixiang_name, mContext.getResources().getColor(checked ? R.color.color_66A7FF : R.color.color_353535));
        // The row's own background follows the checked state through its selector.
        helper.itemView.setSelected(checked);
    }
}
