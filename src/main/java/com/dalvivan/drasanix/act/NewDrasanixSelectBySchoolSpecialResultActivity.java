/*
 * Lists the majors of one school in a paged RecyclerView, filtered by province, year, first
 * subject, second subject and level. initData reads schoolId from the intent, then calls
 * loadConfig(null). That call fetches the selection config, preselects its first year and runs the
 * first query through loadResults. Each filter tap calls loadConfig with a ChoiceCallback built
 * from its click listener and a distinct code from 8 to 12. Once the config has loaded, the cached
 * schoolToSubject is handed over without another request. All queries share reqBean, so a value
 * set for one request stays in the next.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SchoolSpecialResultObserver;
import app.callback.ChoiceCallback;
import app.callback.SpecialSchoolScrollListener;
import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.NewDrasanixConfig;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

public class NewDrasanixSelectBySchoolSpecialResultActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView yearText;

    public CommonSingleItemAdapter<Object> adapter;
    public ArrayList items = new ArrayList<>();

    /**
     * The whole config from the last successful fetch; only its schoolToSubject part is read in
     * this class.
     */
    public NewDrasanixConfig config;
    /**
     * From the "schoolId" extra, 0 when the extra is absent; it is copied into every query.
     */
    public int schoolId;
    /**
     * The cached part of the config reused by later filter taps; null means the next tap fetches
     * again.
     */
    public NewDrasanixConfig.SchoolToSubjectBean schoolToSubject;
    /**
     * Shared by every query. Fields not overwritten in loadResults, such as year, keep their last
     * value.
     */
    public CommonReqBean reqBean = new CommonReqBean();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_new_drasanix_by_school_special_result;
    }

    @Override
    public void initView(View rootView) {
        setupToolbarWithRightText("选科查询");

        recyclerView = rootView.findViewById(R.id.recyclerView);
        yearText = rootView.findViewById(R.id.select_by_2);

        // This here is the listener, not the activity, so ChoiceCallback receives the listener,
        // the tapped view and this filter's code, 8.
        rootView.findViewById(R.id.select_by_1).setOnClickListener(new ProvinceClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 8));
            }
        });

        // yearText is the select_by_2 view, so the initial load's year text appears on this
        // filter.
        yearText.setOnClickListener(new YearClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 9));
            }
        });

        rootView.findViewById(R.id.select_by_3).setOnClickListener(new FirstSubjectClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 10));
            }
        });

        rootView.findViewById(R.id.select_by_4).setOnClickListener(new SecondSubjectClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 11));
            }
        });

        rootView.findViewById(R.id.select_by_5).setOnClickListener(new LevelClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                loadConfig(new ChoiceCallback(this, v, 12));
            }
        });
    }

    @Override
    public final void initData() {

        Intent intent = getIntent();
        schoolId = intent.getIntExtra("schoolId", 0);

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));

        adapter = new CommonSingleItemAdapter<>(R.layout.item_drasanix_select_by_school_special_layout, items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new SpecialSchoolScrollListener(this));

        // A null callback marks the initial load: fetch the config, preselect the first year, then
        // query page 1.
        loadConfig(null);

    }

    /**
     * 选项回调的标记类型, 实际由 ChoiceCallback 处理
     */
    public interface SchoolSubjectCallback {
    }


    /**
     * 加载初始选项数据
     */
    public final void loadConfig(SchoolSubjectCallback schoolSubjectCallback) {

        // Reuse happens only for a filter tap after a successful load. The initial null-callback
        // call always fetches.
        if (schoolSubjectCallback != null && schoolToSubject != null) {
            // 认为数据加载过, 则返回复用;
            ((ChoiceCallback) schoolSubjectCallback).pickSchoolToSubject(schoolToSubject);
            return;

        }

        // With no network the method returns silently, so neither the callback nor the first query
        // runs.
        if (!NetworkUtil.isAvailable()) return;

        CommonReqBean bean = new CommonReqBean();

        PhoneLoginRePBean phoneLoginRePBean = GlobleApplication.instance.userInfo;
        // userId is sent only for a logged-in user; otherwise the field keeps its CommonReqBean
        // default.
        if (phoneLoginRePBean != null) bean.userId = phoneLoginRePBean.userId;
        NetUserManager.getInstance().getNewDrasanixSelectConfig(bean, new ApiGaoObserver<NewDrasanixConfig>(this, true) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onSuccess(NewDrasanixConfig newDrasanixConfig) {

                config = newDrasanixConfig;
                // Stored even when null, so a config without schoolToSubject makes the next tap
                // fetch again.
                schoolToSubject = newDrasanixConfig.schoolToSubject;

                if (schoolToSubject != null) {

                    // 一次性 加载选项数据 并取第一个;
                    if (schoolSubjectCallback == null) {

                        // An empty yearList leaves year unset and runs no query.
                        if (schoolToSubject.yearList.size() > 0) {
                            reqBean.year = schoolToSubject.yearList.get(0);
                            yearText.setText(String.valueOf(schoolToSubject.yearList.get(0)));

                            // false makes loadResults restart paging at page 1.
                            loadResults(NewDrasanixSelectBySchoolSpecialResultActivity.this, false);
                        }

                    } else {

                        ((ChoiceCallback) schoolSubjectCallback).pickSchoolToSubject(schoolToSubject);
                    }
                }

            }

            @Override
            public final void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        }, this);
    }

    public static void loadResults(final NewDrasanixSelectBySchoolSpecialResultActivity newActivity, final boolean isPullRefresh) {

        // With no network the method returns before any reqBean field is touched.
        if (!NetworkUtil.isAvailable()) return;

        if (GlobleApplication.instance.userInfo != null)
            newActivity.reqBean.userId = GlobleApplication.instance.userInfo.userId;

        // Set on every call, so a school id of 0 from a missing extra is also sent.
        newActivity.reqBean.schoolId = newActivity.schoolId;

        // A normal query restarts at page 1. A pull refresh sends pageState as it is.
        if (!isPullRefresh) newActivity.pageState = 1;

        // For example, a normal load sends pageNo 1, while a pull refresh with pageState 2 sends
        // 2.
        newActivity.reqBean.pageNo = newActivity.pageState;

        NetUserManager.getInstance().newDrasanixSelectBySchool(newActivity.reqBean, new SchoolSpecialResultObserver(newActivity, newActivity, isPullRefresh), newActivity);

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
        public final NewDrasanixSelectBySchoolSpecialResultActivity activity;

        public ProvinceClickListener(NewDrasanixSelectBySchoolSpecialResultActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Same shape as ProvinceClickListener; attached to yearText with code 9.
     */
    public abstract static class YearClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectBySchoolSpecialResultActivity activity;

        public YearClickListener(NewDrasanixSelectBySchoolSpecialResultActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Abstract like the others; initView supplies onSingleClick with code 10.
     */
    public abstract static class FirstSubjectClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectBySchoolSpecialResultActivity activity;

        public FirstSubjectClickListener(NewDrasanixSelectBySchoolSpecialResultActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Abstract like the others; initView supplies onSingleClick with code 11.
     */
    public abstract static class SecondSubjectClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectBySchoolSpecialResultActivity activity;

        public SecondSubjectClickListener(NewDrasanixSelectBySchoolSpecialResultActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Abstract like the others; initView supplies onSingleClick with code 12.
     */
    public abstract static class LevelClickListener extends DebouncedClickListener {
        public final NewDrasanixSelectBySchoolSpecialResultActivity activity;

        public LevelClickListener(NewDrasanixSelectBySchoolSpecialResultActivity activity) {
            this.activity = activity;
        }
    }
}
