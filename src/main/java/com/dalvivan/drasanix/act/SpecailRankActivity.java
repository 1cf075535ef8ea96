/*
 * Shows a two-tab ranking screen: initData gives the ViewPager a TwoTabPagerAdapter for the pages
 * and binds the TopTabView to that pager, with a SpecialRankTabAdapter for the tabs. The activity
 * registers with EventBus in initView and unregisters in onDestroy, and its LoginFinishEvent
 * handler is empty.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.callback.TwoTabPagerAdapter;
import app.callback.SpecialRankTabAdapter;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.tab.TopTabView;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.DebouncedClickListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.LoginFinishEvent;

public class SpecailRankActivity extends BaseActivity {
    public TopTabView tabView;
    public ViewPager viewPager;
    public SpecialRankTabAdapter pagerAdapter;

    public SpecailRankActivity() {
        new ArrayList<>();
        new ZhiyuanPreSubmitReqBean();
        new ArrayList<>();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_special_rank;
    }

    @Override
    public void initView(View inflate) {
        // The call guarded here in initView is paired with EventBus.getDefault().unregister(this) in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewPager = inflate.findViewById(R.id.viewpager);
        tabView = inflate.findViewById(R.id.toptabview);
        inflate.findViewById(R.id.toolbar_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                finish();
            }
        });

    }

    @Override
    public final void initData() {
        // The pager receives its page adapter first. The tab view is then bound to the pager
        // before its own tab adapter is set.
        viewPager.setAdapter(new TwoTabPagerAdapter(getSupportFragmentManager()));
        pagerAdapter = new SpecialRankTabAdapter(this);
        tabView.setViewPager(viewPager);
        tabView.setAdapter(pagerAdapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent finishEvent) {
    }
}
