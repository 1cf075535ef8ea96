/*
 * Sends a delete request for one entry in the user's voluntary list when its delete control is
 * tapped. The row is found through the holder's layout position, and its uvId is read from the
 * activity reached through the adapter's listener. The request goes through NetUserManager only
 * when the network is available, and a VoluntaryRemoveObserver is told which position was removed.
 */
package com.dalvivan.drasanix.adapter;

import android.view.View;

import app.callback.VoluntaryRemoveObserver;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.act.MyVoluntoryActivity;
import com.dalvivan.drasanix.act.MyVoluntoryActivity.MyVoluntoryActivityListener;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.ZhiyuanRepBean;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.NetworkUtil;

/**
 * 删除志愿点击监听
 */
public final class DeleteVoluntaryClickListener implements View.OnClickListener {
    public final MyVoluntoryAdapter adapter;
    public final BaseViewHolder holder;

    public DeleteVoluntaryClickListener(MyVoluntoryAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException if the adapter's listener is any other type; the
        // activity and its item list are reached only through it.
        MyVoluntoryActivityListener listener = (MyVoluntoryActivityListener) adapter.listener;
        int layoutPosition = holder.getLayoutPosition();
        MyVoluntoryActivity activity = listener.activity;
        // The row's layout position is used directly as the index into the activity's
        // voluntoryItems, and the element is cast to ListsBean to read uvId.
        int uvId = ((ZhiyuanRepBean.ListsBean) activity.voluntoryItems.get(layoutPosition)).uvId;
        // Without a network connection the click does nothing: no request is built and no feedback
        // comes from this method.
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean commonReqBean = new CommonReqBean();
            PhoneLoginRePBean loginRePBean = GlobleApplication.instance.userInfo;
            // With no logged-in user the request goes out with userId left at CommonReqBean's
            // default.
            if (loginRePBean != null) {
                commonReqBean.userId = loginRePBean.userId;
            }
            commonReqBean.uvId = uvId;
            // The observer receives the activity twice and the clicked position; the activity is
            // also passed as the request's last argument.
            NetUserManager.getInstance().deleteVoluntary(commonReqBean,
                    new VoluntaryRemoveObserver(activity, activity, layoutPosition),
                    activity);
        }
    }
}
