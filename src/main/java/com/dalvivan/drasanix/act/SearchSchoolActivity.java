/*
 * Lists schools page by page, with a keyword search, a compare mode that shows check boxes on
 * rows, and a preview button that opens SchoolPKResultActivity with the chosen ids. initView
 * registers with EventBus, reads the "isFromPK" extra, binds the views, wires the buttons and
 * requests the first page. initData builds the adapter over the shared schools list and adds the
 * scroll listener. loadSchools keeps pageNo and schools in step: a fresh load resets both, and a
 * load-more appends. setCompareMode switches compare mode, and the back key leaves it.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SearchSchoolScrollListener;
import app.callback.SearchSchoolCallback;
import app.callback.ClickDispatcher;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.IndexSchoolAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.ZhiyuanPreSubmitReqBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.NetworkUtil;
import app.util.DebouncedClickListener;

import toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.LoginFinishEvent;

public class SearchSchoolActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public EditText keywordInput;
    public IndexSchoolAdapter<GetShcoolBean.SchoolListBean> schoolAdapter;
    private ArrayList<ZhiyuanPreSubmitReqBean> zhiyuanInfos = new ArrayList<>();
    private ZhiyuanPreSubmitReqBean bean = new ZhiyuanPreSubmitReqBean();//模拟平行志愿
    public ArrayList<GetShcoolBean.SchoolListBean> schools = new ArrayList<>();
    /**
     * Comes from the "isFromPK" extra, defaulting to false. After each fresh load it decides
     * whether compare mode is on.
     */
    public boolean isFromPk;
    public TextView bottomScoreView;
    public TextView zhiyuanPreviewView;
    public View compareLayout;
    public View pkButton;
    /**
     * A 1-based page index, reset to 1 by every fresh load.
     */
    public int pageNo = 1;


    @Override
    public final int getLayoutResId() {
        return R.layout.activity_search_school;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {

    }

    @Override
    public void initView(View contentView) {
        setupSimpleToolbar("全部高校");

        // The guard matters because EventBus throws when the same object registers twice.
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        Intent intent = getIntent();
        isFromPk = intent.getBooleanExtra("isFromPK", false);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        keywordInput = contentView.findViewById(R.id.et_keyword);
        bottomScoreView = contentView.findViewById(R.id.moni_bottom_score);
        zhiyuanPreviewView = contentView.findViewById(R.id.moni_zhiyuan_preview);
        compareLayout = contentView.findViewById(R.id.ll_compare);
        pkButton = contentView.findViewById(R.id.icon_pk_btn);

        contentView.findViewById(R.id.tv_search).setOnClickListener(new DebouncedClickListener() {//搜索
            @Override
            public void onSingleClick(View v) {
                // Unlike loadSchools, the search button tells the user when the keyword is empty.
                if (TextUtils.isEmpty(keywordInput.getText().toString())) {
                    ToastUtil.show(SearchSchoolActivity.this, "关键字不能为空");
                    return;
                }
                if (!NetworkUtil.isNetworkAvailable()) return;

                CommonReqBean reqBean = new CommonReqBean();
                PhoneLoginRePBean userCache = GlobleApplication.instance.userInfo;
                if (userCache != null) {
                    reqBean.userId = userCache.userId;
                }
                reqBean.keyword = keywordInput.getText().toString();
                // Results go to SearchSchoolCallback rather than to the observer in loadSchools,
                // so this search does not reset pageNo.
                NetUserManager.getInstance().searchSchool(reqBean, new SearchSchoolCallback(SearchSchoolActivity.this, SearchSchoolActivity.this), SearchSchoolActivity.this);
            }
        });

        pkButton.setOnClickListener(new DebouncedClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSingleClick(View v) {
                setCompareMode(true);
            }
        });

        zhiyuanPreviewView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {//填报志愿预览
                // Opening the preview requires a non-empty schoolIds, which is passed on as the
                // "schoolIds" extra.
                if (checkLoginOrRegister()) return;
                if (TextUtils.isEmpty(schoolIds)) {
                    ToastUtil.show(SearchSchoolActivity.this, "请先选择学校");
                    return;
                }
                Intent intent = new Intent(SearchSchoolActivity.this, SchoolPKResultActivity.class);
                intent.putExtra("schoolIds", schoolIds);
                startActivity(intent);
            }
        });
        // The first page is requested during view setup, using whatever is in the keyword box,
        // which is normally empty at this point.
        loadSchools(false);
    }

    public final void loadSchools(boolean isLoadMore) {
        if (!NetworkUtil.isNetworkAvailable()) return;
        CommonReqBean reqBean = new CommonReqBean();
        PhoneLoginRePBean userCache = GlobleApplication.instance.userInfo;
        if (userCache != null) {
            reqBean.userId = userCache.userId;
        }
        reqBean.keyword = keywordInput.getText().toString();
        // When isLoadMore is true the current pageNo is sent unchanged, so the wanted page number
        // must be set before the call.
        if (!isLoadMore) pageNo = 1;
        reqBean.pageNo = pageNo;
        NetUserManager.getInstance().getSchools(reqBean, new ApiGaoObserver<GetShcoolBean>(this, true) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(GetShcoolBean bean) {
                // isDataReady is true only when isNextPage equals 1; any other value sets it
                // false.
                isDataReady = bean.isNextPage == 1;
                // A fresh load replaces the list and a load-more appends to it. For example, page
                // 1 with 10 schools followed by page 2 with 10 more gives 20 rows.
                if (!isLoadMore) schools.clear();
                schools.addAll(bean.schoolList);
                // The adapter can still be null if the first load from initView answers before
                // initData creates it. schools is filled anyway, and the adapter built later takes
                // that same list.
                if (schoolAdapter != null) schoolAdapter.notifyDataSetChanged();

                // Compare mode is reapplied only after a fresh load, which restores the mode the
                // screen was opened with. A load-more keeps whatever mode is current.
                if (!isLoadMore) setCompareMode(isFromPk);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
            }
        }, this);
    }

    @Override
    public final void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        schoolAdapter = new IndexSchoolAdapter<>(schools);
        recyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemChildClickListener(new ClickDispatcher(this, 3));
        recyclerView.addOnScrollListener(new SearchSchoolScrollListener(this));

    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setCompareMode(boolean isCompare) {
        // compareLayout and pkButton always get opposite visibility. A full refresh makes every
        // row redraw with the new checkedVisible flag.
        compareLayout.setVisibility(isCompare ? View.VISIBLE : View.GONE);
        pkButton.setVisibility(isCompare ? View.GONE : View.VISIBLE);
        if (schoolAdapter != null) {
            schoolAdapter.checkedVisible = isCompare;
            schoolAdapter.notifyDataSetChanged();
        }
    }

    public int schoolId = DEFAULT_VALUE;

    /**
     * Starts null. The preview click uses TextUtils.isEmpty, which treats null the same as empty
     * and shows the "select a school" toast.
     */
    public String schoolIds;
    public ArrayList<GetShcoolBean.SchoolListBean> compareList = new ArrayList<>();
    public int unusedCount;


    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back while the compare bar is visible leaves compare mode and consumes the key.
        // Otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int visibility = compareLayout.getVisibility();
            if (visibility == View.VISIBLE) {
                setCompareMode(false);
                return true;
            } else return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final Activity getHostActivity() {
        return SearchSchoolActivity.this;
    }

    public static final int DEFAULT_VALUE = 0;
}
