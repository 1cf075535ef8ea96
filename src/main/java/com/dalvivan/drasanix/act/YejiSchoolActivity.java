/*
 * Searches schools by keyword and shows the results as a paged table. initView binds the keyword
 * box and the search and reset buttons, and initData, which uses the bound list, attaches the
 * adapter and a scroll listener given this activity, then loads the first page. loadSchools sends
 * the request and, on success, either replaces the list or appends to it, recording in hasNextPage
 * whether the server reports more pages.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.YejiSchoolScrollListener;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.TableAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.YejiSchoolBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 野鸡大学查询
 */
public class YejiSchoolActivity extends BaseActivity {

    public EditText keywordInput;
    public RecyclerView recyclerView;
    public TableAdapter<YejiSchoolBean.SchoolResult> adapter;
    public ArrayList<YejiSchoolBean.SchoolResult> schools = new ArrayList<>();
    /**
     * Set from the last response's isNextPage; false until the first successful load.
     */
    public boolean hasNextPage;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_yeji_school;
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public final void initData() {
        setupToolbarWithRightText("野鸡大学查询");
        recyclerView.setLayoutManager(new MyLinearLayoutManager(YejiSchoolActivity.this));
        adapter = new TableAdapter(R.layout.item_table_content121_layout, schools);
        recyclerView.setAdapter(adapter);

        // The scroll listener receives this activity and so can read hasNextPage and call
        // loadSchools.
        recyclerView.addOnScrollListener(new YejiSchoolScrollListener(this));

        loadSchools(false);
    }

    /**
     * isMore false starts a fresh search from page 1 and replaces the list; true requests page
     * pageState and appends. Without a network connection it returns at once and the list stays as
     * it was.
     */
    public final void loadSchools(boolean isMore) {
        if (!NetworkUtil.isNetworkConnected()) {
            return;
        }
        CommonReqBean request = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            request.userId = userInfo.userId;
        }
        // If reading the input fails, the exception is logged and the request goes out without a
        // keyword.
        try {
            request.keyword = keywordInput.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.pageNo = pageState;
        if (!isMore) {
            request.pageNo = 1;
        }
        NetUserManager.getInstance().yejiSchool(request, new ApiGaoObserver<YejiSchoolBean>(this,true) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onSuccess(YejiSchoolBean yejiSchoolBean) {
                // Only an isNextPage of exactly 1 counts as another page; 0 or any other value
                // ends paging.
                YejiSchoolActivity.this.hasNextPage = yejiSchoolBean.isNextPage==1;

                // A fresh search clears the old rows first, so results for a previous keyword do
                // not mix with the new ones.
                if (!isMore) {
                    schools.clear();
                }
                schools.addAll(yejiSchoolBean.schoolList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public final void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
            }
        },YejiSchoolActivity.this);
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        keywordInput = rootView.findViewById(R.id.et_keyword);
        keywordInput.setHint("输入大学名称，鉴别野鸡大学");
        rootView.findViewById(R.id.tv_search).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                loadSchools(false);
            }
        });

        rootView.findViewById(R.id.right_filter_reset).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only empties the box; the displayed results stay until the next search.
                keywordInput.setText("");
            }
        });
    }

}
