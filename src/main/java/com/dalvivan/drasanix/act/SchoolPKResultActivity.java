/*
 * Compares several schools side by side. The school id string arrives in the "schoolIds" extra.
 * initData builds a horizontal list of columns over list1, with a footer column holding an add
 * button, and when online sends a schoolPkResult request whose response goes to a SchoolPkObserver
 * built with this activity. EventBus registration lasts from initView to onDestroy, and
 * LoginFinishEvent is received but ignored.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FinishClickListener;
import app.callback.SchoolPkObserver;

import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.event.LoginFinishEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity_pk_school_result 院校对比页
 */
public class SchoolPKResultActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public CommonSingleItemAdapter adapter;
    /**
     * Passed to the request exactly as received. It is null when the extra is missing.
     */
    public String schoolIds;
    /**
     * Backing list for the comparison columns. It is empty until the response arrives.
     */
    public ArrayList list1 = new ArrayList<>();
    private ZhiyuanPreSubmitReqBean zhiyuanPreSubmitReqBean = new ZhiyuanPreSubmitReqBean();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_pk_school_result;
    }

    @Override
    public void initView(View view) {
        setupSimpleToolbar("\u9662\u6821\u5bf9\u6bd4");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        schoolIds = intent.getStringExtra("schoolIds");

        recyclerView = view.findViewById(R.id.recyclerView);

    }

    @Override
    public final void initData() {
        // Orientation 0 is RecyclerView's HORIZONTAL, so each school occupies one column and the
        // list scrolls sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        adapter = new CommonSingleItemAdapter(R.layout.item_table_school_pk_layout, list1);
        // The footer is inflated against the RecyclerView so it gets that parent's layout params,
        // with attachToRoot false because the adapter adds it.
        View footerView = LayoutInflater.from(this).inflate(R.layout.include_table_school_pk_footer_layout, recyclerView, false);
        footerView_addPK = footerView.findViewById(R.id.footer_ll);
        footerView.findViewById(R.id.add_pk).setOnClickListener(new FinishClickListener(this));
        // The footer is added before the adapter is attached, so the add button is visible even
        // while the list is empty or offline.
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);

        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        CommonReqBean commonReqBean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            commonReqBean.userId = userInfo.userId;
        }
        // The request carries the id string instead of a single schoolId, so the server receives
        // every school to compare in one call.
        commonReqBean.schoolIds = schoolIds;
        NetUserManager.getInstance().schoolPkResult(commonReqBean, new SchoolPkObserver(this, this), this);
    }


    /**
     * Holds the footer container found above, and stays public for outside code.
     */
    public View footerView_addPK;


    @Override
    public final Activity getActivity() {
        return this;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {
    }
}
