/*
 * Shows a screen titled with a collection heading, made of a swipe pager and a TopTabView.
 * initView finds both views under the root it is given, and initData then wires them. The pager
 * gets a page-change listener and a ResultPagerAdapter, and the tab view is bound to the pager
 * with a MyCollectionTabAdapter. initData therefore depends on initView having run first.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.callback.MyCollectionTabAdapter;
import app.callback.OrderPageChangeListener2;
import app.callback.ResultPagerAdapter;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.tab.TopTabView;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseActivity {
    public ViewPager viewPager;
    public TopTabView topTabView;
    public MyCollectionTabAdapter pagerAdapter;

    public MyCollectionActivity() {
        new ArrayList<>();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView(View view) {
        // Unlike the home screen, the views are looked up under the root view passed in.
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        topTabView = (TopTabView) view.findViewById(R.id.toptabview);
    }

    @Override
    public final void initData() {
        setupToolbarWithRightText("我的收藏");

        viewPager.addOnPageChangeListener(new OrderPageChangeListener2());
        viewPager.setAdapter(new ResultPagerAdapter(getSupportFragmentManager()));


        // The tab adapter gets this activity.
        pagerAdapter = new MyCollectionTabAdapter(MyCollectionActivity.this);

        topTabView.setViewPager(viewPager);
        topTabView.setAdapter(pagerAdapter);
    }



    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }
}
