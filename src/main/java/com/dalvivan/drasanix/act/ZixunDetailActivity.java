/*
 * Shows one notification's detail. initData takes the message id from the intent, sets up a
 * non-scrolling list backed by items, and fetches the detail from the server, with
 * ZixunDetailObserver2 receiving the reply. initData relies on the views that initView finds.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CommonClickListener;
import app.callback.NonScrollingLinearLayoutManager;
import app.callback.ZixunDetailObserver2;

import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.IndexRecommendAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.GetLoanInfoBean;
import com.dalvivan.drasanix.netbean.NotificationDetailRepBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class ZixunDetailActivity extends BaseActivity {
    public TextView titleText;
    public TextView timeText;
    public TextView contentText;

    public NotificationDetailRepBean detailRep;
    public int msgId;

    public RecyclerView recyclerView;
    public ArrayList items = new ArrayList();
    public IndexRecommendAdapter adapter;

    public ZixunDetailActivity() {
        new GetLoanInfoBean();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // A missing msgId falls back to 0, and that value is still sent in the request.
        msgId = intent.getIntExtra("msgId", defaultValue);

        // The list is attached before the network check, so it exists even when the device is
        // offline and the fetch is skipped.
        recyclerView.setLayoutManager(new NonScrollingLinearLayoutManager(this));
        adapter = new IndexRecommendAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(CommonClickListener.ZIXUN_CLICK);

        // When offline, no request is made, and the title, time and content views keep their
        // layout defaults.
        if (!NetworkUtil.isAvailable()) {
            return;
        }

        CommonReqBean reqBean = new CommonReqBean();
        // userId is set only for a logged-in user; otherwise the request is sent without it.
        if (GlobleApplication.instance.userInfo != null) {
            reqBean.userId = GlobleApplication.instance.userInfo.userId;
        }

        reqBean.msgId = msgId;
        NetUserManager.getInstance().notificationDetail(reqBean, new ZixunDetailObserver2(this, this), this);
    }

    @Override
    public void initView(View rootView) {
        setupSimpleToolbar("消息通知详情");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        titleText = (TextView) rootView.findViewById(R.id.notification_detail_title);
        timeText = (TextView) rootView.findViewById(R.id.notification_detail_time);
        contentText = (TextView) rootView.findViewById(R.id.notification_detail_content);
        rootView.findViewById(R.id.notification_detail_dianzan);
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    public static final int defaultValue = 0;
}
