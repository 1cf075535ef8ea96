/*
 * Shows the about screen: a toolbar title, the app logo with rounded corners loaded through Glide,
 * and two rows. Each row opens WebActivity with a URL taken from
 * GlobleApplication.instance.activeInfo, one for the privacy policy and one for the user
 * agreement.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.GetLoanInfoBean;

import ui.base.BaseActivity;

import app.util.DebouncedClickListener;

import screen.ScreenUtils;

public class AboutUsActivity extends BaseActivity {

    public AboutUsActivity() {
        // The bean built here lives only in a local variable; no field keeps it.
        GetLoanInfoBean GetLoanInfoBean = new GetLoanInfoBean();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void initData() {
    }

    @Override
    public void initView(View view) {
        setupSimpleToolbar("关于我们");
        ImageView logoImage = view.findViewById(R.id.logo);

        // 隐私政策
        view.findViewById(R.id.about_1).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 核心导航逻辑
                Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
                // The URL is read at tap time, so it reflects activeInfo at that moment;
                // WebActivity receives it under the "url" extra.
                intent.putExtra("url", GlobleApplication.instance.activeInfo.privacyPolicy);
                startActivity(intent);
            }
        });

        // 用户协议
        view.findViewById(R.id.about_2).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 核心导航逻辑
                Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
                intent.putExtra("url", GlobleApplication.instance.activeInfo.userAgreement);
                startActivity(intent);
            }
        });
        // The corner radius is 12dp converted to pixels, and the same drawable is shown if loading
        // fails.
        Glide.with(this).asBitmap().load(R.drawable.global_logo).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(12.0F)))).error(R.drawable.global_logo).into(logoImage);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

}
