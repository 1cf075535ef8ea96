/*
 * Shows exam skill articles, each with a title, a creation time and an image. Tapping the row
 * container is handled by SkillClickListener, which receives this adapter and the item.
 */
package com.dalvivan.drasanix.adapter;

import android.widget.ImageView;

import listener.SkillClickListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.DrasanixSkillRepBean;

import java.util.List;

/**
 * 高考技巧
 */

public class DrasanixSkillAdapter extends BaseQuickAdapter<DrasanixSkillRepBean.DrasanixSkill, BaseViewHolder> {
    /**
     * 布局
     *
     * @param date 数据
     */
    public DrasanixSkillAdapter(List<DrasanixSkillRepBean.DrasanixSkill> date) {
        super(R.layout.item_answer_skill_layout, date);
    }

    @Override
    public final void convert(final BaseViewHolder helper, DrasanixSkillRepBean.DrasanixSkill item) {
        helper.setText(R.id.item_index_recommend_name, item.title);
        helper.setText(R.id.item_index_recommend_time, item.createTime);
        ImageView imageView = helper.getView(R.id.item_index_recommend_icon);
        // If the image fails to load, Glide shows mine_banner instead.
        Glide.with(mContext).load(item.img).error(R.drawable.mine_banner).into(imageView);

        // The listener is replaced on every bind, so a recycled row always acts on its current
        // item.
        helper.setOnClickListener(R.id.zixun_container, new SkillClickListener(this, item));

    }
}
