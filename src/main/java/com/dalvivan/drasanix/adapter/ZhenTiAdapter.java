package com.dalvivan.drasanix.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.DrasanixExamRepBean;

import java.util.List;

/**
 * 往年真题: one row per past-exam entry with its logo, title and description.
 */
public class ZhenTiAdapter extends BaseQuickAdapter<DrasanixExamRepBean.DrasanixExam, BaseViewHolder> {

    public ZhenTiAdapter(List<DrasanixExamRepBean.DrasanixExam> data) {
        super(R.layout.item_zhenti, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, DrasanixExamRepBean.DrasanixExam item) {
        helper.setText(R.id.item_zhenti_title, item.title);
        helper.setText(R.id.item_zhenti_content, item.content);
        ImageView imageView = helper.getView(R.id.item_zhenti_icon);
        // mine_banner is shown when the logo is missing or cannot be loaded.
        Glide.with(mContext).load(item.logo).error(R.drawable.mine_banner).into(imageView);
    }
}
