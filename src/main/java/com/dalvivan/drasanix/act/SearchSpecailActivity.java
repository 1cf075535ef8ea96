/*
 * Hosts a tabbed pager, filled by PlanPagerAdapter, under a top tab view, and has a back button
 * that finishes the activity. initView registers with EventBus and binds the pager and tab view.
 * initData uses those views to attach the adapter and tie the tabs to the pager. onDestroy undoes
 * the registration, and login events are received but ignored.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.callback.PlanPagerAdapter;
import app.callback.SearchSpecailTabAdapter;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.tab.TopTabView;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.DebouncedClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.LoginFinishEvent;

public class SearchSpecailActivity extends BaseActivity {

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_search_special;
    }

    @Override
    public void initView(View contentView) {

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        viewPager = contentView.findViewById(R.id.viewpager);
        tabView = contentView.findViewById(R.id.toptabview);

        // Finishing the activity here is the only way the toolbar back view leaves the screen.
        contentView.findViewById(R.id.toolbar_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

    }

    @Override
    public final void initData() {

        viewPager.setAdapter(new PlanPagerAdapter(this.getSupportFragmentManager()));
        tabAdapter = new SearchSpecailTabAdapter(this);
        tabView.setViewPager(viewPager);
        tabView.setAdapter(tabAdapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void publish(LoginFinishEvent event) {

    }

    @Override
    public final Activity getHostActivity() {
        return SearchSpecailActivity.this;
    }

    public ViewPager viewPager;
    public SearchSpecailTabAdapter tabAdapter;
    public TopTabView tabView;

    private ArrayList<ZhiyuanPreSubmitReqBean> zhiyuanInfos = new ArrayList<>();
    private ZhiyuanPreSubmitReqBean bean = new ZhiyuanPreSubmitReqBean();//模拟平行志愿
    private ArrayList schools = new ArrayList<>();

}
