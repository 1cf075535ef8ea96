/*
 * Loads the user's notifications into a vertical RecyclerView backed by the notifications list.
 * initData builds the adapter over that list and sets a ClickDispatcher with code 2 for item
 * clicks. When the network check passes, it sends the notification request with a
 * NotificationObserver that receives this activity.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickDispatcher;
import app.callback.NotificationObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.NotificationAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.GetLoanInfoBean;
import com.dalvivan.drasanix.netbean.NotificationRepBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.NetworkUtil;

public class NotificationActivity extends BaseActivity {

    public NotificationRepBean notificationData;
    public NotificationAdapter notificationAdapter;
    public ArrayList<NotificationRepBean.UserMsg> notifications;
    public RecyclerView recyclerView;
    public TextView emptyView;

    public NotificationActivity() {
        new GetLoanInfoBean();
        notifications = new ArrayList<>();
    }

    @Override
    public final Activity getHostActivity() {

        return this;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView(View view) {

        setupSimpleToolbar("\u6d88\u606f\u901a\u77e5");
        recyclerView = view.findViewById(R.id.recyclerView);
        // Looked up through rootView from the base class rather than through the view argument.
        emptyView = rootView.findViewById(R.id.tv_nodata_tips);
    }

    @Override
    public final void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        notificationAdapter = new NotificationAdapter(notifications);
        recyclerView.setAdapter(notificationAdapter);

        notificationAdapter.setOnItemClickListener(new ClickDispatcher(this, 2));
        // With no network, no request is sent and the list stays empty.
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean params = new CommonReqBean();
            // Without a logged-in user, the request carries neither userId nor provinceCode, since
            // both are set only inside this branch.
            if (GlobleApplication.instance.userInfo != null) {
                params.userId = GlobleApplication.instance.userInfo.userId;
                params.provinceCode = "11";
            }
            NetUserManager.getInstance().notification(params, new NotificationObserver(this, this), this);
        }


    }

    public static final int initialPage = 0;
}
