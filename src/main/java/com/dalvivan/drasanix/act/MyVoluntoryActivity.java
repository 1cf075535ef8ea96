/*
 * Shows the user's voluntary list. initView finds the RecyclerView, then initData attaches a
 * vertical layout and an adapter over voluntoryItems. When a network is available, initData also
 * requests the data through NetUserManager with a VoluntaryObserver.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseActivity;

import app.callback.VoluntaryObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.MyVoluntoryAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.NetUserManager;

import java.util.ArrayList;

import org.json.JSONArray;

import app.util.NetworkUtil;

/**
 * 自定义 我的志愿 界面
 */
public class MyVoluntoryActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public ArrayList voluntoryItems = new ArrayList<>();

    public com.dalvivan.drasanix.adapter.MyVoluntoryAdapter adapter;

    public MyVoluntoryActivity() {
        new JSONArray();
    }

    @Override
    public void initView(View view) {
        setupSimpleToolbar("我的志愿");
        // 2. 初始化视图控件
        recyclerView = view.findViewById(R.id.recyclerView);


    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        MineInfoRepBean.VoluntaryDataBean voluntaryDataBean = (MineInfoRepBean.VoluntaryDataBean) getIntent().getSerializableExtra("voluntaryData");

        // 设置线性布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given voluntoryItems, still empty at this point, together with a listener
        // that holds this activity.
        adapter = new MyVoluntoryAdapter(voluntoryItems, new MyVoluntoryActivityListener(this));
        recyclerView.setAdapter(adapter);


        // 请求网络数据
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean uBean = new CommonReqBean();
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            // When GlobleApplication has no userInfo, the request keeps the bean's default userId.
            if (userInfo != null) {
                uBean.userId = userInfo.userId;
            }
            NetUserManager.getInstance().getVoluntary(uBean, new VoluntaryObserver(this, this), this);

        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_voluntory; // 指定布局文件
    }

    @Override
    public Activity getHostActivity() {
        return this; // 返回当前Activity实例
    }

    /**
     * The adapter's slide listener; its row listeners reach this screen through activity.
     */
    public static final class MyVoluntoryActivityListener implements MyVoluntoryAdapter.SlideActionListener {
        /**
         * The screen passed in from initData, fixed for the listener's lifetime.
         */
        public final MyVoluntoryActivity activity;

        public MyVoluntoryActivityListener(MyVoluntoryActivity activity) {
            this.activity = activity;
        }
    }
}
