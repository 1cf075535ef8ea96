/*
 * Shows the HTML detail of a SpecialInfo passed in the "specialInfo" extra, with toolbar icons to
 * share and to collect. initView reads the extra and fills in the title and text. The first icon
 * opens ShareHelper. The second icon sends a collect request for the item's specialId, and
 * ArticleCollectObserver receives the result. The EventBus registration made in initView is undone
 * in onDestroy.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.callback.ArticleCollectObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SpecialInfo;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.dialog.ShareHelper;

import java.util.ArrayList;

import app.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.LoginFinishEvent;

public class SearchSpecailArticalDetailActivity extends BaseActivity {

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_special_artical_detail;
    }

    @Override
    public void initView(View contentView) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // If the extra is missing this is null, the toolbar icons are never set up and the text
        // view stays empty.
        specialInfo = (SpecialInfo) getIntent().getSerializableExtra("specialInfo");

        TextView textView = contentView.findViewById(R.id.article_info);
        if (specialInfo != null) {
            setupToolbarWithIcons(specialInfo.name, R.drawable.share_gray, R.drawable.collect_default);
            // Html.fromHtml turns the detail's tags into styled text instead of showing them as
            // raw markup.
            textView.setText(Html.fromHtml(specialInfo.detail));
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final Activity getHostActivity() {
        return SearchSpecailArticalDetailActivity.this;
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void publish(LoginFinishEvent event) {

    }

    @Override//分享
    public final void onFirstIconClick() {
        new ShareHelper(SearchSpecailArticalDetailActivity.this).show();
    }

    @Override//关注
    public final void onSecondIconClick() {
        if (!NetworkUtil.isNetworkAvailable()) return;
        CommonReqBean reqBean = new CommonReqBean();
        PhoneLoginRePBean userCache = GlobleApplication.instance.userInfo;
        if (userCache != null) {
            reqBean.userId = userCache.userId;
        }
        // If specialInfo is null, the resulting NullPointerException is caught here and the
        // request is sent with specialId at its default.
        try {
            reqBean.specialId = specialInfo.specialId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This uses the same collectionSpecial call as the detail screen, but here
        // ArticleCollectObserver receives the result.
        NetUserManager.getInstance().collectionSpecial(reqBean, new ArticleCollectObserver(this,this), this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public SpecialInfo specialInfo;
    private ArrayList<ZhiyuanPreSubmitReqBean> zhiyuanInfos = new ArrayList<>();
    private ZhiyuanPreSubmitReqBean bean = new ZhiyuanPreSubmitReqBean();//模拟平行志愿
    private ArrayList schools = new ArrayList<>();

    public boolean collected;
}
