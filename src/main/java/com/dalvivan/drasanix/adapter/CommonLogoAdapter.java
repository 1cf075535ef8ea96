/*
 * Renders a strip of logos, one per LogoBean, by loading each bean's gastrointestinal value into
 * the row's logo ImageView through Glide. The image is loaded as a bitmap with rounded corners,
 * and every logo after the first is shifted left so that neighbours overlap.
 */
package com.dalvivan.drasanix.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.LogoBean;

import screen.ScreenUtils;

public class CommonLogoAdapter extends BaseQuickAdapter<LogoBean, BaseViewHolder> {

    protected CommonLogoAdapter() {
        super(0);
    }

    @Override
    public final void convert(final BaseViewHolder helper, LogoBean item) {
        ImageView imageView = helper.getView(R.id.loan_product_logo);
        // Rows after position 0 get a 10dp negative left margin. The else branch sets it back to 0
        // because a recycled view may still carry the negative margin when it is bound at position
        // 0.
        if (helper.getAdapterPosition() > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.leftMargin = -ScreenUtils.dp2px(10);
            imageView.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.leftMargin = 0;
            imageView.setLayoutParams(layoutParams);
        }
        RequestOptions requestOptions = new RequestOptions();
        // The corner radius is 18dp converted to pixels, so the rounding looks the same on every
        // screen density.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(18F)));
        Glide.with(mContext).asBitmap().load(item.gastrointestinal).apply(requestOptions).into(imageView);

    }

}
