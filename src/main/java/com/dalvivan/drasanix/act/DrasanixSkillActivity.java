/*
 * Shows a vertical list over dataList and, when the network is up, sends one drasanixSkill request
 * whose result goes to DrasanixSkillObserver. Row taps go to ClickDispatcher with argument 1, and
 * child-view taps go to DrasanixSkillItemChildListener. initData uses the recyclerView that
 * initView assigns, so initView must run first.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickDispatcher;
import app.callback.DrasanixSkillObserver;

import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.DrasanixSkillAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class DrasanixSkillActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public DrasanixSkillAdapter adapter;
    public ArrayList dataList = new ArrayList<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_drasanix_skill;
    }

    @Override
    public final void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DrasanixSkillAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickDispatcher(this, 1));
        adapter.setOnItemChildClickListener(new DrasanixSkillItemChildListener());
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean commonReqBean = new CommonReqBean();
            // Unlike the past-paper screen, the user id comes from userInfo. The province code is
            // the fixed "11" and is set only when userInfo is present; otherwise both fields keep
            // their defaults.
            if (GlobleApplication.instance.userInfo != null) {
                commonReqBean.userId = GlobleApplication.instance.userInfo.userId;
                commonReqBean.provinceCode = "11";
            }
            NetUserManager.getInstance().drasanixSkill(commonReqBean, new DrasanixSkillObserver(DrasanixSkillActivity.this, this), DrasanixSkillActivity.this);
        }
    }

    @Override
    public void initView(View rootView) {
        // A missing or empty "title" extra falls back to the built-in heading.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "答题技巧";
        }
        // Uses the shared toolbar helper rather than wiring the toolbar views by hand.
        setupSimpleToolbar(title);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }
}
