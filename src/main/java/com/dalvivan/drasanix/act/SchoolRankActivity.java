/*
 * Shows a school ranking screen with a tab strip over a paged view, a vertical school list and a
 * keyword search. initView binds the views and wires the search button. initData uses those bound
 * views to set up the toolbar, the pager with its tabs and the list adapter, so initView has to
 * run first. A search builds a request from the typed keyword and any cached user id, and
 * SchoolRankCallback receives the response with this activity.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.callback.OrderPageChangeListener;
import app.callback.OrderPagerAdapter;
import app.callback.SchoolRankTabAdapter;
import app.callback.SchoolRankCallback;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.tab.TopTabView;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.NetworkUtil;
import app.util.DebouncedClickListener;

public class SchoolRankActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ViewPager viewPager;
    public TopTabView tabView;
    public SchoolRankTabAdapter tabAdapter;
    public EditText keywordInput;
    public LinearLayout tabLayout;
    public LinearLayout recyclerLayout;
    public CommonSingleItemAdapter schoolAdapter;
    /**
     * Starts empty. It is the list passed to schoolAdapter in initData.
     */
    public ArrayList schools = new ArrayList();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_school_rank;
    }

    @Override
    public void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        viewPager = contentView.findViewById(R.id.viewpager);
        tabView = contentView.findViewById(R.id.toptabview);
        keywordInput = contentView.findViewById(R.id.et_keyword);
        tabLayout = contentView.findViewById(R.id.school_rank_tab_ll);
        recyclerLayout = contentView.findViewById(R.id.school_rank_recycler_ll);

        contentView.findViewById(R.id.tv_search).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty keyword ends the search without any message, and so does a missing
                // network. In both cases no request is sent.
                if (TextUtils.isEmpty(keywordInput.getText().toString())) return;
                if (!NetworkUtil.isNetworkAvailable()) return;
                CommonReqBean reqBean = new CommonReqBean();
                // The user id is copied only when a cached user exists; otherwise the request goes
                // out with userId left unset.
                PhoneLoginRePBean userCache = GlobleApplication.instance.userInfo;
                if (userCache != null) {
                    reqBean.userId = userCache.userId;
                }
                try {
                    reqBean.keyword = keywordInput.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This activity is passed twice to the callback and once more as the last argument
                // of the request call.
                NetUserManager.getInstance().schoolRankSearch(reqBean, new SchoolRankCallback(SchoolRankActivity.this, SchoolRankActivity.this), SchoolRankActivity.this);
            }
        });
    }


    @Override
    public final void initData() {
        setupToolbarWithRightText("高校排行");

        OrderPageChangeListener pagerListener = new OrderPageChangeListener();
        viewPager.addOnPageChangeListener(pagerListener);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        tabAdapter = new SchoolRankTabAdapter(this);
        // A limit of 1 keeps one page on each side of the current page alive while it is
        // offscreen.
        viewPager.setOffscreenPageLimit(1);
        tabView.setViewPager(viewPager);
        tabView.setAdapter(tabAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows use item_index_school_layout, and the list is empty until something adds to
        // schools.
        schoolAdapter = new CommonSingleItemAdapter(R.layout.item_index_school_layout, schools);
        recyclerView.setAdapter(schoolAdapter);
    }

    @Override
    public final Activity getHostActivity() {
        return SchoolRankActivity.this;
    }

}
