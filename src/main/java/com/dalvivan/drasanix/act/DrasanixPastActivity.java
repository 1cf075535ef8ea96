/*
 * Builds a vertical list screen over dataList. When the network is up, it sends one drasanixExam
 * request carrying the user's id and province code, and the response goes to DrasanixPastObserver.
 * initView assigns the toolbar views and recyclerView, and initData uses that recyclerView, so
 * initView has to run first. The toolbar's location label shows the user's province name whenever
 * user details are loaded.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.DrasanixPastObserver;

import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.DrasanixPastAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;
import ui.base.CloseFinishListener;

import java.util.ArrayList;

public class DrasanixPastActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public DrasanixPastAdapter adapter;
    /**
     * Raw list handed to the adapter in initData; the adapter is built over this same instance.
     */
    public ArrayList dataList = new ArrayList<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_drasanix_past;
    }

    @Override
    public final void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DrasanixPastAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new DrasanixPastItemChildListener());
        // Without a network nothing is requested and the list stays empty.
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean commonReqBean = new CommonReqBean();
            // When userDetailInfo is null the request still goes out, with userId and provinceCode
            // left at their defaults.
            if (GlobleApplication.instance.userDetailInfo != null) {
                commonReqBean.userId = GlobleApplication.instance.userDetailInfo.userId;
                commonReqBean.provinceCode = GlobleApplication.instance.userDetailInfo.provinceCode;
            }
            NetUserManager.getInstance().drasanixExam(commonReqBean, new DrasanixPastObserver(DrasanixPastActivity.this, this), this);
        }
    }

    @Override
    public void initView(View rootView) {
        // A missing or empty "title" extra falls back to the built-in heading.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "高考真题";
        }
        // The toolbar is wired by hand here so that the location label can be made visible.
        // inflateStateViews is called only after backButton, secondIcon and titleView are assigned.
        backButton = (ImageView) findViewById(R.id.toolbar_back);
        backButton.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolbar_center_title)).setText(title);
        secondIcon = (ImageView) rootView.findViewById(R.id.toolbar_second_icon);
        titleView = (TextView) rootView.findViewById(R.id.toolbar_location);
        titleView.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CloseFinishListener(this));
        inflateStateViews();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // The province label stays blank when user details are not yet loaded.
        if (GlobleApplication.instance.userDetailInfo!=null){
            titleView.setText(GlobleApplication.instance.userDetailInfo.provinceName);
        }
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }
}
