/*
 * Lists query results for one chosen major in a paged RecyclerView, filtered by province, subject
 * requirement, level and year. initData reads the major and a login request from the intent, then
 * calls loadConfig(null). That call fetches the selection config, preselects the first year and
 * runs the first query through loadResults. Each filter tap calls loadConfig with a ChoiceCallback
 * built from its click listener and a distinct code from 4 to 7. Once the config has loaded, later
 * taps reuse it. Every query fills the same reqBean, so a value set for one request stays for the
 * next.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.OtherSelectResultObserver;
import app.callback.OtherSelectScrollListener;
import app.callback.ChoiceCallback;
import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.NewDrasanixConfig;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SpecialListBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class NewDrasanixSelectByOtherResultActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView keyNameText, resultNumText, yearText;

    public CommonSingleItemAdapter<Object> adapter;
    public ArrayList items = new ArrayList<>();

    /**
     * The major passed in as "specialBean". Its name is shown in quotes, and its specialId is sent
     * with each query.
     */
    public SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean specialBean;
    public String resultText;
    public NewDrasanixConfig.SpecialToSubjectBean specialToSubject;
    /**
     * Shared by every result query. Fields that loadResults does not overwrite, such as year, keep
     * their last value between calls.
     */
    public CommonReqBean reqBean = new CommonReqBean();
    /**
     * The "thirdLoginReqBean" extra; its firstSub and toSub are copied into every query.
     */
    public CommonReqBean thirdLoginReq;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_new_drasanix_by_special_result;
    }

    @Override
    public void initView(View rootView) {
        setupToolbarWithRightText("选科查询");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        keyNameText = rootView.findViewById(R.id.select_by_key_name);
        resultNumText = rootView.findViewById(R.id.select_by_result_num);
        yearText = rootView.findViewById(R.id.select_by_4);

        // Inside these anonymous listeners, this is the listener itself. So each ChoiceCallback
        // receives the listener, the tapped view and the code for that filter, here 4.
        rootView.findViewById(R.id.select_by_1).setOnClickListener(new ProvinceClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 4));
            }
        });
        rootView.findViewById(R.id.select_by_2).setOnClickListener(new SubjectRequirementClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 5));
            }
        });
        rootView.findViewById(R.id.select_by_3).setOnClickListener(new LevelClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 6));
            }
        });
        yearText.setOnClickListener(new YearClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 7));
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void initData() {

        Intent intent = getIntent();
        resultText = intent.getStringExtra("result");

        specialBean = (SpecialListBean.SpecialListBeanInner.Level3ListBean.InfoListBean) intent.getSerializableExtra("specialBean");
        thirdLoginReq = (CommonReqBean) intent.getSerializableExtra("thirdLoginReqBean");

        if (specialBean != null) {
            // A name X is shown as "X", with literal double quotes.
            keyNameText.setText(new StringBuilder().append("\"").append(specialBean.name).append("\"").toString());
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));

        adapter = new CommonSingleItemAdapter<>(R.layout.item_select_by_special_layout, items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new OtherSelectScrollListener(this));

        // A null callback marks the initial load: fetch the config, preselect the first year, then
        // query page 1.
        loadConfig(null);

    }


    /**
     * 选项回调的标记类型, 实际由 ChoiceCallback 处理
     */
    public interface SpecialSubjectCallback {
    }

    /**
     * 加载活动初始选项数据
     */
    public final void loadConfig(SpecialSubjectCallback specialSubjectCallback) {

        // Cached data is reused only when a callback is given and the config has loaded before.
        // The initial null-callback call always fetches.
        if (specialSubjectCallback != null && specialToSubject != null) {
            // 认为数据加载过, 则返回复用;
            ((ChoiceCallback) specialSubjectCallback).pickSpecialToSubject(specialToSubject);
            return;

        }

        // With no network the method returns silently, so neither the callback nor the first query
        // runs.
        if (!NetworkUtil.isAvailable()) return;

        CommonReqBean bean = new CommonReqBean();

        PhoneLoginRePBean phoneLoginRePBean = GlobleApplication.instance.userInfo;
        // userId is sent only when a user is logged in; otherwise the field keeps its
        // CommonReqBean default.
        if (phoneLoginRePBean != null) bean.userId = phoneLoginRePBean.userId;
        NetUserManager.getInstance().getNewDrasanixSelectConfig(bean, new ApiGaoObserver<NewDrasanixConfig>(this, true) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onSuccess(NewDrasanixConfig newDrasanixConfig) {

                // Stored even when null, so a missing specialToSubject makes the next filter tap
                // fetch again.
                specialToSubject = newDrasanixConfig.specialToSubject;

                if (specialToSubject != null) {

                    // 一次性 加载选项数据 并取第一个;
                    if (specialSubjectCallback == null) {

                        // An empty yearList leaves year unset and runs no query.
                        if (specialToSubject.yearList.size() > 0) {
                            reqBean.year = specialToSubject.yearList.get(0);

                            yearText.setText(String.valueOf(specialToSubject.yearList.get(0)));

                            // false makes loadResults restart paging at page 1.
                            loadResults(NewDrasanixSelectByOtherResultActivity.this, false);
                        }
                    } else {
                        ((ChoiceCallback) specialSubjectCallback).pickSpecialToSubject(specialToSubject);
                    }
                }


            }

            @Override
            public final void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        }, this);
    }


    /**
     * Fills the shared reqBean from the activity's state and requests one page. When isPullRefresh
     * is true, pageState is sent unchanged. Otherwise paging restarts at 1.
     */
    public static void loadResults(final NewDrasanixSelectByOtherResultActivity newActivity, final boolean isPullRefresh) {

        // With no network the method returns before any reqBean field is touched.
        if (!NetworkUtil.isAvailable()) return;

        if (GlobleApplication.instance.userInfo != null)
            newActivity.reqBean.userId = GlobleApplication.instance.userInfo.userId;

        try {
            // Without specialBean this dereference throws, the exception is caught, and specialId
            // keeps its previous value.
            newActivity.reqBean.specialId = newActivity.specialBean.specialId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // firstSub and toSub are copied again on every call, replacing any earlier value in
        // reqBean.
        newActivity.reqBean.firstSub = newActivity.thirdLoginReq.firstSub;
        newActivity.reqBean.toSub = newActivity.thirdLoginReq.toSub;

        if (!isPullRefresh)
            newActivity.pageState = 1;

        // For example, a normal load sends pageNo 1, while a pull refresh with pageState 3 sends
        // 3.
        newActivity.reqBean.pageNo = newActivity.pageState;

        NetUserManager.getInstance().newDrasanixSelectByCustomResult(newActivity.reqBean, new OtherSelectResultObserver(newActivity, newActivity, isPullRefresh), newActivity);

    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The filter click listeners, named so the picker callbacks reach this screen through activity.
     */
    public abstract static class ProvinceClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectByOtherResultActivity activity;

        public ProvinceClickListener(NewDrasanixSelectByOtherResultActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Same shape as ProvinceClickListener: abstract, with onSingleClick supplied in initView.
     */
    public abstract static class SubjectRequirementClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectByOtherResultActivity activity;

        public SubjectRequirementClickListener(NewDrasanixSelectByOtherResultActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Same shape as the other listeners; its ChoiceCallback uses code 6.
     */
    public abstract static class LevelClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectByOtherResultActivity activity;

        public LevelClickListener(NewDrasanixSelectByOtherResultActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Attached to yearText, whose text the initial load sets to the first year; its ChoiceCallback
     * uses code 7.
     */
    public abstract static class YearClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectByOtherResultActivity activity;

        public YearClickListener(NewDrasanixSelectByOtherResultActivity activity) {
            this.activity = activity;
        }
    }
}
