/*
 * Lets the user search for schools page by page and pick one. initView fills the keyword from the
 * "key" intent extra and wires the back, clear and search buttons. initData sets up the list with
 * a CommonSingleItemAdapter over schoolList, a SchoolChooseItemClickListener and a
 * LoadMoreScrollListener2, then loads the first page. loadSchools builds each request from the
 * keyword and pageNo, and its observer either replaces or extends schoolList, so the adapter and
 * the requests share that one list and the page counter.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SchoolChooseItemClickListener;
import app.callback.LoadMoreScrollListener2;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.NetworkUtil;
import app.util.DebouncedClickListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.LoginFinishEvent;

import log.LogUtil;

public class TestEnterSchoolChooseSchoolActivity extends BaseActivity {
    public ArrayList<GetShcoolBean.SchoolListBean> schoolList = new ArrayList<>();
    public CommonSingleItemAdapter schoolAdapter;

    public RecyclerView recyclerView;
    public EditText keywordEdit;
    /**
     * 1-based page number sent with each request; loadSchools resets it to 1 for a fresh search
     * and leaves it as it is for a load-more call.
     */
    public int pageNo = 1;
    public static final int defaultIndex = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_test_enter_school_choose;
    }

    @Override
    public void initView(View inflate) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        String key = intent.getStringExtra("key");
        recyclerView = inflate.findViewById(R.id.recyclerView);
        keywordEdit = inflate.findViewById(R.id.et_keyword);
        keywordEdit.setText(key);
        inflate.findViewById(R.id.toolbar_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                finish();
            }
        });
        inflate.findViewById(R.id.tv_search_delete).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // Only empties the field; the list keeps its current results until a new search
                // runs.
                keywordEdit.setText("");
            }
        });
        inflate.findViewById(R.id.toolbar_location).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // Runs a new search with the current keyword, starting again from page 1.
                loadSchools(false);
            }
        });
    }


    @Override
    public final void initData() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        schoolAdapter = new CommonSingleItemAdapter<GetShcoolBean.SchoolListBean>(R.layout.item_enroll_school_layout, schoolList);
        recyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener(new SchoolChooseItemClickListener(this));
        recyclerView.addOnScrollListener(new LoadMoreScrollListener2(this));//底部加载更多

        loadSchools(false);
    }

    public final void loadSchools(boolean isLoadMore) {
        // Offline, the call returns before touching pageNo or the list.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        CommonReqBean bean = new CommonReqBean();

        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            bean.userId = userInfo.userId;
        }
        bean.keyword = keywordEdit.getText().toString();
        if (!isLoadMore) {
            pageNo = 1;
        }
        bean.pageNo = pageNo;
        // The observer is an inner class, so it can read isLoadMore and write this activity's list
        // and flag directly.
        NetUserManager.getInstance().getSchools(bean, new ApiGaoObserver(TestEnterSchoolChooseSchoolActivity.this, true) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onSuccess(Object o) {
                GetShcoolBean bean = (GetShcoolBean) o;
                // Records whether the server reports another page: true only when isNextPage is 1.
                TestEnterSchoolChooseSchoolActivity.this.isDataReady = bean.isNextPage == 1;
                // A fresh search replaces the list and a load-more appends to it. For example, a
                // first page of 20 schools gives 20 rows, and a following page of 20 brings it to
                // 40.
                if (!isLoadMore) {
                    schoolList.clear();
                }
                schoolList.addAll(bean.schoolList);
                // Guards against a response that arrives before the adapter has been created.
                if (schoolAdapter != null) {
                    schoolAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public final void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        }, TestEnterSchoolChooseSchoolActivity.this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent finishEvent) {
        LogUtil.log("dana", "login finishEvent=");
        finish();
    }
}
