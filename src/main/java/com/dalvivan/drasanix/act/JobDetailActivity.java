/*
 * Shows one job entry passed in the "jobInfo" intent extra and lets the user share it or add it to
 * their collection. initView reads the extra, registers for EventBus events and sets up a toolbar
 * with share and collect icons. initData asks jobDetail for the entry, whose observer stores the
 * result in jobDetail. The collect icon sends collectionProfessional only after that detail has
 * arrived; onDestroy unregisters from EventBus.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.callback.JobCollectObserver;
import app.callback.JobDetailObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.AllJobBean;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.JobDetailBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.dialog.ShareHelper;

import app.event.LoginFinishEvent;

import java.util.ArrayList;

import app.util.NetworkUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JobDetailActivity extends BaseActivity {
    public JobDetailBean jobDetail;
    public TextView articleInfoView;
    public AllJobBean.CategoryListBean.InfoListBean jobInfo;
    public boolean isCollected;

    public JobDetailActivity() {
        new ArrayList<>();
        new ZhiyuanPreSubmitReqBean();
        new ArrayList<>();
    }

    @Override
    public final void initData() {
        // infoId is only filled if jobInfo was read from the intent beforehand; otherwise the
        // request goes out with just the user id, or with neither.
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean commonReqBean = new CommonReqBean();
            PhoneLoginRePBean phoneLoginRePBean = GlobleApplication.instance.userInfo;
            if (phoneLoginRePBean != null) {
                commonReqBean.userId = phoneLoginRePBean.userId;
            }
            AllJobBean.CategoryListBean.InfoListBean infoListBean = this.jobInfo;
            if (infoListBean != null) {
                commonReqBean.infoId = infoListBean.infoId;
            }
            NetUserManager.getInstance().jobDetail(commonReqBean, new JobDetailObserver(this, this), this);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_special_artical_detail;
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    public void initView(View view) {
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without the extra, jobInfo stays null: no toolbar icons are set up and the detail
        // request has no infoId.
        this.jobInfo = (AllJobBean.CategoryListBean.InfoListBean) getIntent().getSerializableExtra("jobInfo");
        this.articleInfoView = (TextView) view.findViewById(R.id.article_info);
        AllJobBean.CategoryListBean.InfoListBean infoListBean = this.jobInfo;
        if (infoListBean != null) {
            // onFirstIconClick opens ShareHelper and onSecondIconClick sends the collection
            // request.
            setupToolbarWithIcons(infoListBean.name, R.drawable.share_gray, R.drawable.collect_default);
        }
    }

    @Override
    public final void onSecondIconClick() {
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean commonReqBean = new CommonReqBean();
            PhoneLoginRePBean phoneLoginRePBean = GlobleApplication.instance.userInfo;
            if (phoneLoginRePBean != null) {
                commonReqBean.userId = phoneLoginRePBean.userId;
            }
            // jobDetail is set by JobDetailObserver when the detail arrives. While it is null, no
            // collection request is sent.
            if (this.jobDetail == null) {
                return;
            }
            try {
                // Uses the id from the loaded detail, not from the intent extra.
                commonReqBean.infoId = this.jobDetail.infoId;
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetUserManager.getInstance().collectionProfessional(commonReqBean, new JobCollectObserver(this, this), this);
        }
    }

    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onFirstIconClick() {
        new ShareHelper(this).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent loginFinishEvent) {
    }
}
