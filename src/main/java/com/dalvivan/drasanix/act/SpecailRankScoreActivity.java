/*
 * Shows the list of rank scores for one special entry. initView reads specialId (default 1) and
 * the toolbar title from the intent. initData attaches a SpecialRankScoreAdapter over rankList
 * and, when the network is available, requests the scores through NetUserManager with a
 * SpecialRankScoreObserver bound to this activity.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SpecialRankScoreObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.SpecialRankScoreAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SpecailRankScore;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.NetworkUtil;

public class SpecailRankScoreActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SpecialRankScoreAdapter<SpecailRankScore.RankListBean> rankAdapter;
    public SpecailRankScore rankScore;
    /**
     * Raw list handed to rankAdapter in initData; it is still empty at that point.
     */
    public ArrayList rankList;
    public int specialId;

    public SpecailRankScoreActivity() {
        new ArrayList<>();
        new ArrayList<>();
        rankList = new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_special_rank_score;
    }

    @Override
    public void initView(View inflate) {
        Intent intent = getIntent();
        // Without a "specialId" extra the request below asks for id 1.
        specialId = intent.getIntExtra("specialId", 1);
        setupToolbarWithRightText(intent.getStringExtra("level3Name"));

        recyclerView = inflate.findViewById(R.id.recyclerView);
    }

    @Override
    public final void initData() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(SpecailRankScoreActivity.this));
        rankAdapter = new SpecialRankScoreAdapter<>(rankList);
        // Must stay before setAdapter: RecyclerView.Adapter refuses to change stable-id mode once
        // it has observers, and attaching it to the RecyclerView registers one.
        rankAdapter.setHasStableIds(true);
        recyclerView.setAdapter(rankAdapter);

        // Offline, no request is sent and the list stays empty.
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean bean = new CommonReqBean();

            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            // The user id is optional; specialId is set either way.
            if (userInfo != null) {
                bean.userId = userInfo.userId;
            }
            bean.specialId = specialId;
            NetUserManager.getInstance().specialRankScore(bean, new SpecialRankScoreObserver(SpecailRankScoreActivity.this, SpecailRankScoreActivity.this), SpecailRankScoreActivity.this);
        }
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }
}
