/*
 * Loads one school's introduction text. initView reads schoolId, binds the title and body views
 * and hides the title, because the toolbar already carries a fixed heading. initData sends a
 * schoolIntroduceDetail request for that id, with the response going to a
 * SchoolDetailContentObserver built with this activity. EventBus registration runs from initView
 * to onDestroy, but the LoginFinishEvent handler does nothing.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.callback.SchoolDetailContentObserver;

import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.event.LoginFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SchoolDetailNetActivity 学校详情页（网络获取）
 */
public class SchoolDetailNetActivity extends BaseActivity {


    /**
     * Both views come from the shared article layout. Only content stays visible, and no code in
     * this class writes text to either view.
     */
    public TextView title;
    public TextView content;

    /**
     * From the "schoolId" extra, 0 if absent.
     */
    public int schoolId;

    @Override
    public final int getLayoutResId() {
        // Shares the article detail layout. Its own title view is hidden below because the page
        // title comes from setupSimpleToolbar.
        return R.layout.activity_special_artical_detail;
    }

    @Override
    public void initView(View view) {
        setupSimpleToolbar("\u9662\u6821\u8be6\u60c5");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        schoolId = intent.getIntExtra("schoolId", 0);

        title = view.findViewById(R.id.article_title);
        content = view.findViewById(R.id.article_info);
        title.setVisibility(View.GONE);
    }

    @Override
    public final void initData() {
        // When offline, the method returns before building the request, so the body stays empty.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        CommonReqBean commonReqBean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        // userId is added only when a logged-in user is cached globally.
        if (userInfo != null) {
            commonReqBean.userId = userInfo.userId;
        }
        commonReqBean.schoolId = schoolId;
        NetUserManager.getInstance().schoolIntroduceDetail(commonReqBean, new SchoolDetailContentObserver(this, this), this);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {
    }
}
