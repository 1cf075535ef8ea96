package com.dalvivan.drasanix.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;

import java.util.List;

/**
 * Schools of the application simulation. Each row shows the school, its chance of admission and
 * its first special; moni_study_select1 picks or drops that special and moni_study_select2 opens
 * the dialog of all its specials (both go to the item-child click listener).
 */
public class ZhiyuanMoniAdapter extends BaseQuickAdapter<ZhiyuanMoniResponseBean.SchoolListBean, BaseViewHolder> {

    public ZhiyuanMoniAdapter(List<ZhiyuanMoniResponseBean.SchoolListBean> data) {
        super(R.layout.item_zhiyuan_moni_layout, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, ZhiyuanMoniResponseBean.SchoolListBean item) {
        helper.setText(R.id.moni_school_tv, item.name);
        helper.setText(R.id.moni_school_code, mContext.getString(R.string.onekey_recommend_moni_code, item.codeEnroll));
        helper.setText(R.id.moni_school_des, item.provinceName + "|" + item.natureName + "|" + item.typeName);
        helper.setText(R.id.moni_school_rate, item.year + "年录取概率 " + item.rate + "%");
        ImageView icon = helper.getView(R.id.moni_school_icon);
        Glide.with(mContext).load(item.iconUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.mine_banner).into(icon);
        // A school without specials shows no special row.
        helper.setGone(R.id.moni_study_ll, item.specialList.size() != 0);
        if (item.specialList.size() != 0) {
            ZhiyuanMoniResponseBean.SchoolListBean.SpecialListBean first = item.specialList.get(0);
            helper.setText(R.id.moni_study_name1, first.spname);
            helper.setText(R.id.moni_study_select1, first.isSelected == 1 ? "已选" : "选择");
            helper.getView(R.id.moni_study_select1).setSelected(first.isSelected == 1);
        }
        helper.addOnClickListener(R.id.moni_study_select1);
        helper.addOnClickListener(R.id.moni_study_select2);
    }
}
