/*
 * Shows one article. initView reads newsId from the intent and binds the title and body views.
 * initData then requests the detail for that id through NetUserManager.schoolGetStudentNewsDetail
 * and passes the reply to ArticleDetailCallback, which receives this activity. The screen
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.callback.ArticleDetailCallback;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.LoginFinishEvent;

public class ArticalDetailNetActivity extends BaseActivity {
    public int newsId;
    public TextView infoView, titleView2;

    public ArticalDetailNetActivity() {
        new ArrayList<>();
        new ZhiyuanPreSubmitReqBean();
        new ArrayList<>();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_special_artical_detail;
    }

    @Override
    public final void initData() {
        // 请求文章详情
        if (NetworkUtil.isAvailable()) {
            CommonReqBean CommonReqBean = new CommonReqBean();
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            if (userInfo != null) {
                CommonReqBean.userId = userInfo.userId;
            }

            // newsId is assigned in initView, so initView must have run before this request.
            CommonReqBean.newsId = newsId;

            NetUserManager.getInstance().schoolGetStudentNewsDetail(CommonReqBean, new ArticleDetailCallback(this, this), this);
        }
    }

    @Override
    public void initView(View view) {
        setupSimpleToolbar("章程详情");
        // The check avoids the exception EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A missing extra gives 0, and that id is still sent with the request.
        newsId = getIntent().getIntExtra("newsId", 0);
        titleView2 = view.findViewById(R.id.article_title);
        infoView = view.findViewById(R.id.article_info);
        titleView2.setVisibility(View.VISIBLE);
    }

    /**
     * Kept so that EventBus accepts the registration; it has nothing to do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent StatLoginFinish) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }
}
