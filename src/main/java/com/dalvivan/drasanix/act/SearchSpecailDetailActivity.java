/*
 * Shows one special item's details: four header lines, a tabbed pager filled by
 * ResultPagerAdapter3, and toolbar icons to collect and share. initView takes the id and title
 * from the "listBean" extra when it is present, and otherwise from the "specialId" and
 * "specialName" extras. initData attaches the pager and tabs. The header and the collect icon
 * change only when a SpecialInfo is posted on EventBus; the handler runs on the main thread.
 * onFirstIconClick sends a collect request for the stored specialId, and CollectObserver receives
 * the result.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.callback.CollectObserver;
import app.callback.EmptyPageChangeListener;
import app.callback.ResultPagerAdapter3;
import app.callback.SpecialDetailTabAdapter;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SpecialInfo;
import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.tab.TopTabView;

import ui.base.BaseActivity;

import app.dialog.ShareHelper;

import java.util.ArrayList;

import app.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专业库-专业详情
 */
public class SearchSpecailDetailActivity extends BaseActivity {

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_special_detail;
    }

    @Override
    public void initView(View contentView) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // This is 0 when the extra is absent.
        int specialId = intent.getIntExtra("specialId", 0);
        String specialName = intent.getStringExtra("specialName");
        // getSerializableExtra returns null when "listBean" is absent. That null replaces the
        // field's initial instance, which lets the branch below choose where the id comes from.
        listBean = (SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean)
                intent.getSerializableExtra("listBean");

        viewPager = contentView.findViewById(R.id.viewpager);
        tabView = contentView.findViewById(R.id.toptabview);
        codeView = contentView.findViewById(R.id.specail_detail_code);
        degreeView = contentView.findViewById(R.id.specail_detail_xuewei);
        classView = contentView.findViewById(R.id.specail_detail_class);
        levelView = contentView.findViewById(R.id.specail_detail_level);

        // For example, a listBean with specialId 12 takes priority over any "specialId" extra.
        // Without a listBean, the extra is used, or 0 if it is also missing.
        if (listBean != null) {
            this.specialId = listBean.specialId;
            // The icons here are in the opposite order from the article screen, so the first icon
            // collects and the second one shares.
            setupToolbarWithIcons(listBean.name, R.drawable.collect_default, R.drawable.share_gray);
        } else {
            this.specialId = specialId;
            setupToolbarWithIcons(specialName, R.drawable.collect_default, R.drawable.share_gray);
        }
    }

    @Override
    public final void initData() {
        viewPager.addOnPageChangeListener(new EmptyPageChangeListener());
        viewPager.setAdapter(new ResultPagerAdapter3(this.getSupportFragmentManager()));
        tabAdapter = new SpecialDetailTabAdapter(this);
        tabView.setViewPager(viewPager);
        tabView.setAdapter(tabAdapter);
    }

    @Override
    public final Activity getHostActivity() {
        return SearchSpecailDetailActivity.this;
    }

    /**
     * Each header line is the string resource prefix followed by the value wrapped in a dark grey
     * font tag. If anything throws, the exception is printed and the lines after it keep their old
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(SpecialInfo specialInfo) {
        try {
            codeView.setText(Html.fromHtml(getString(R.string.special_detail_code) +
                    "<font color='#353535' >" + specialInfo.spcode + "</font>"));
            degreeView.setText(Html.fromHtml(getString(R.string.special_detail_xuewei) +
                    "<font color='#353535' >" + specialInfo.degree + "</font>"));
            classView.setText(Html.fromHtml(getString(R.string.special_detail_class) +
                    "<font color='#353535' >" + specialInfo.name + "</font>"));
            levelView.setText(Html.fromHtml(getString(R.string.special_detail_level) +
                    "<font color='#353535' >" + specialInfo.levelName + "</font>"));
            // The item counts as collected only when isCollect equals 1. firstIcon's background
            // then switches to the collected drawable.
            collected = specialInfo.isCollect == 1;
            firstIcon.setBackgroundResource(collected ? R.drawable.collected : R.drawable.collect_default);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override//关注
    public final void onFirstIconClick() {
        if (!NetworkUtil.isNetworkAvailable()) return;
        CommonReqBean reqBean = new CommonReqBean();
        PhoneLoginRePBean userCache = GlobleApplication.instance.userInfo;
        if (userCache != null) reqBean.userId = userCache.userId;
        try {
            // listBean is null when only the "specialId" extra was passed
            reqBean.specialId = specialId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CollectObserver receives this activity twice and handles the response. Nothing shown
        // here changes collected after the request.
        NetUserManager.getInstance().collectionSpecial(reqBean, new CollectObserver(this, this), this);
    }

    @Override//分享
    public final void onSecondIconClick() {
        new ShareHelper(SearchSpecailDetailActivity.this).show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public ViewPager viewPager;
    public SpecialDetailTabAdapter tabAdapter;
    public TopTabView tabView;
    /**
     * This is fixed once in initView and is the id sent by every collect request.
     */
    public int specialId;
    /**
     * Only SpecialInfo events set this value.
     */
    public boolean collected;
    public TextView codeView, degreeView, classView, levelView;
    private ArrayList<ZhiyuanPreSubmitReqBean> zhiyuanInfos = new ArrayList<>();
    private ZhiyuanPreSubmitReqBean bean = new ZhiyuanPreSubmitReqBean();
    private ArrayList schools = new ArrayList<>();
    /**
     * The initial instance is replaced in initView by whatever getSerializableExtra returns, and
     * that may be null.
     */
    public SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean listBean
            = new SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean();
}
