/*
 * Shows every job category as two lists: categories on the left (leftItems) and collapsible
 * entries on the right (collapseItems). initData builds each adapter over those same list
 * instances and, when the network is available, asks NetUserManager.jobAll for data through
 * AllJobCallback, which receives this activity. initView registers the activity with EventBus and
 * onDestroy unregisters it, so the two calls stay paired.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.SpecialCollapseAdapter;
import com.dalvivan.drasanix.adapter.YixiangLeftAdapter;
import com.dalvivan.drasanix.netbean.AllJobBean;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.AllJobCallback;
import app.callback.ClickDispatcher;
import app.callback.CommonClickListener;

import app.event.LoginFinishEvent;

public class AllJobActivity extends BaseActivity {
    public static final int defaultPosition = 0;
    public ArrayList collapseItems = new ArrayList<>();
    public RecyclerView leftRecycler, collapseRecycler;
    public ArrayList<AllJobBean.CategoryListBean> leftItems = new ArrayList<>();
    public YixiangLeftAdapter<AllJobBean.CategoryListBean> leftAdapter;
    public SpecialCollapseAdapter collapseAdapter;
    public AllJobBean allJobBean;

    /**
     * The objects built here are thrown away; no field is set.
     */
    public AllJobActivity() {
        new ArrayList<>();
        new ZhiyuanPreSubmitReqBean();
        new ArrayList<>();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_special_job_all;
    }

    @Override
    public final void initData() {
        // Both lists use MyLinearLayoutManager, and the views come from initView, which must run
        // first.
        leftRecycler.setLayoutManager(new MyLinearLayoutManager(this));
        leftAdapter = new YixiangLeftAdapter<AllJobBean.CategoryListBean>(R.layout.item_left_special_collapse_layout, leftItems);
        // Taps on a left-hand category go to ClickDispatcher with code 0; the right-hand list uses
        // the shared CommonClickListener.ALL_JOB_CLICK.
        leftAdapter.setOnItemClickListener(new ClickDispatcher(this, 0));
        leftRecycler.setAdapter(leftAdapter);
        collapseRecycler.setLayoutManager(new MyLinearLayoutManager(this));
        collapseAdapter = new SpecialCollapseAdapter(collapseItems, true, false);
        collapseAdapter.setOnItemClickListener(CommonClickListener.ALL_JOB_CLICK);
        collapseRecycler.setAdapter(collapseAdapter);

        // 请求数据
        if (NetworkUtil.isAvailable()) {
            CommonReqBean CommonReqBean = new CommonReqBean();

            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            if (userInfo != null) {
                // With no logged-in user the request is still sent, with userId left at its
                // default.
                CommonReqBean.userId = userInfo.userId;
            }
            NetUserManager.getInstance().jobAll(CommonReqBean, new AllJobCallback(this, this), this);
        }
    }

    @Override
    public void initView(View view) {
        setupSimpleToolbar("全部职业");
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        leftRecycler = view.findViewById(R.id.recyclerViewLeft);
        collapseRecycler = view.findViewById(R.id.recyclerViewCollapse);
    }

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
