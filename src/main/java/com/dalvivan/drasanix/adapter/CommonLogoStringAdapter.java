/*
 * Loads each string item, a URL or path that Glide accepts, center-cropped into the row's logo
 * ImageView.
 */
package com.dalvivan.drasanix.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;

public class CommonLogoStringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected CommonLogoStringAdapter() {
        super(0);
    }

    @Override
    public final void convert(final BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.loan_product_logo);
        // Glide cancels any earlier request aimed at this recycled ImageView, so a late image
        // cannot land on the wrong row.
        Glide.with(mContext).load(item).centerCrop().into(imageView);

    }

}
