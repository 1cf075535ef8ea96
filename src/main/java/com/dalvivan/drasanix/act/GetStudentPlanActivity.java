/*
 * Finds a school by keyword and shows the plan rows returned for it in a table. Typing is
 * debounced by 800 ms before searchRunnable opens the school chooser for result 10. A returned
 * school sets request.schoolId and reloads page 1 through loadStudentPlan, which replaces or
 * appends planList, updates the remark text and sets isDataReady from the response's isNextPage.
 * Scrolling is watched by ScrollLoadListener. The screen registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ScrollLoadListener;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.TableAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.GetStudenPlanBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import app.event.LoginFinishEvent;

import ui.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GetStudentPlanActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    /**
     * Backing list of the table adapter; it is replaced on a fresh load and extended on load-more.
     */
    public ArrayList planList = new ArrayList<>();
    public TableAdapter<Object> adapter;
    public EditText keywordInput;
    public TextView planTextView;
    /**
     * One request object is reused across loads, so schoolId and userId carry over and only pageNo
     * is reassigned each time.
     */
    public CommonReqBean request = new CommonReqBean();
    /**
     * Reset to 1 on every fresh load and sent as request.pageNo.
     */
    public int pageNo = 1;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_get_student_plan;
    }

    @Override
    public final void initData() {
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(GetStudentPlanActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TableAdapter(R.layout.item_table_content_4_layout, planList);
        recyclerView.setAdapter(adapter);
        // Scroll events go to ScrollLoadListener, which receives this screen.
        recyclerView.addOnScrollListener(new ScrollLoadListener(this));
    }

    @Override
    public void initView(View rootView) {
        // The register call is skipped when isRegistered(this) is already true. onDestroy makes the
        // matching unregister(this) call.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        keywordInput = (EditText) rootView.findViewById(R.id.et_keyword);
        planTextView = (TextView) rootView.findViewById(R.id.tv_get_student_plan);
        View searchDelete = rootView.findViewById(R.id.tv_search_delete);
        searchDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing fires afterTextChanged with empty text, which cancels any pending
                // search.
                keywordInput.setText("");
            }
        });
        View back = rootView.findViewById(R.id.back);
        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        View selectSchools = rootView.findViewById(R.id.rl_select_school);
        selectSchools.setBackgroundResource(R.drawable.shape_white_20);
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field cancels the pending search and opens nothing.
                if (TextUtils.isEmpty(s.toString())) {
                    handler.removeCallbacks(searchRunnable);
                    return;
                }
                // Debounce: open the school search only after typing pauses
                handler.removeCallbacks(searchRunnable);
                // Example: keys at 0 ms and 300 ms each reschedule the run, so the chooser opens
                // at 1100 ms, 800 ms after the last key.
                handler.postDelayed(searchRunnable, 800);
            }
        });
    }

    /**
     * Runs on the handler after the pause and sends the field's current text, under "key", to the
     * school chooser.
     */
    public Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(GetStudentPlanActivity.this, TestEnterSchoolChooseSchoolActivity.class);
            intent.putExtra("key", keywordInput.getText().toString());
            // Request code 10 is matched in onActivityResult.
            startActivityForResult(intent, 10);
        }
    };

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 carries a chosen school; any other result, such as a cancel,
        // changes nothing.
        if (requestCode == 10 && resultCode == 100) {
            GetShcoolBean.SchoolListBean schoolListBean = (GetShcoolBean.SchoolListBean) data.getSerializableExtra("school");
            // A missing "school" extra is ignored, leaving the previous school and list in place.
            if (schoolListBean != null) {
                try {
                    request.schoolId = schoolListBean.schoolId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new school always starts again from page 1.
                loadStudentPlan(false);
            }
        }
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    public final void loadStudentPlan(boolean isLoadMore) {
        // Offline, nothing is requested and the list is kept as it is.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (GlobleApplication.instance.userInfo != null) {
            request.userId = GlobleApplication.instance.userInfo.userId;
        }
        // Fresh loads restart paging at 1; load-more sends pageNo as it stands.
        if (!isLoadMore) {
            pageNo = 1;
        }
        request.pageNo = pageNo;
        NetUserManager.getInstance().getStudentPlan(request, new ApiGaoObserver<GetStudenPlanBean>(GetStudentPlanActivity.this, true) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(GetStudenPlanBean plansBean) {
                // An isNextPage of 1 marks more pages; any other value sets isDataReady false.
                isDataReady = plansBean.isNextPage == 1;
                planTextView.setText(plansBean.remark);
                // A fresh load replaces the rows; load-more appends to them.
                if (!isLoadMore) {
                    planList.clear();
                }
                planList.addAll(plansBean.planSchoolList);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Failures go only to the base observer's handling; the list and remark are left
                // unchanged.
                super.onFail(errorCode, msg);
            }

        }, this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {

    }
}
