/*
 * Shows the images picked for feedback, each center-cropped into a thumbnail that has a delete
 * control.
 */
package com.dalvivan.drasanix.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;

import java.util.List;

/**
 * 意见反馈上传图片适配器
 */

public class FeedBackPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * 布局
     *
     * @param date 数据
     */
    public FeedBackPicAdapter(List<String> date) {
        super(R.layout.item_feed_back_pic_layout, date);
    }

    @Override
    public final void convert(final BaseViewHolder helper, String item) {
        // The delete view is registered as a child-click source. Taps on it reach the adapter's
        // item-child click listener set by the caller and are not handled here.
        helper.addOnClickListener(R.id.item_feed_back_delete);
        ImageView imageView = helper.getView(R.id.item_feed_back_pic);
        Glide.with(mContext).load(item).centerCrop().into(imageView);
    }

}
