/*
 * Shows feedback messages in a vertical list, using the single-item adapter with
 * item_feed_back_service_layout rows over msgList. When the network is up, initData sends one
 * feedbackMsg request with the user's id, if known, and passes the response to
 * FeedbackMsgObserver; offline the list stays empty. initData needs the recyclerView that initView
 * assigns.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FeedbackMsgObserver;

import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class FeedbackMsgActivity extends BaseActivity {


    public RecyclerView recyclerView;
    public CommonSingleItemAdapter adapter;
    /**
     * Backing list that the adapter is built over in initData.
     */
    public ArrayList msgList = new ArrayList<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_notification;
    }

    @Override
    public final void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new CommonSingleItemAdapter(R.layout.item_feed_back_service_layout, msgList);
        recyclerView.setAdapter(adapter);
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean commonReqBean = new CommonReqBean();
            // Without userInfo the request still goes out with the default userId.
            if (GlobleApplication.instance.userInfo != null)
                commonReqBean.userId = GlobleApplication.instance.userInfo.userId;
            NetUserManager.getInstance().feedbackMsg(commonReqBean, new FeedbackMsgObserver(FeedbackMsgActivity.this, FeedbackMsgActivity.this), FeedbackMsgActivity.this);
        }
    }

    @Override
    public void initView(View rootView) {
        setupSimpleToolbar("消息通知");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        TextView noDataTips = (TextView) noDataView.findViewById(R.id.tv_nodata_tips);

    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }
}
