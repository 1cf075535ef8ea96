/*
 * Shows a paged list of schools from past admission results, with a keyword search and three
 * pickers. loadData fills a shared request with user id, keyword and page and calls historyLuqu;
 * on success the result is kept in luquData and its school list is put into the list that the
 * adapter shows. Searching and the first load start over from page 1 and replace the list; a call
 * with isRefresh true keeps the page number already set and appends. The pickers take their
 * choices from the last response, so they only open after one load has succeeded.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ChoiceCallback;
import app.callback.LoadMoreScrollListener;
import app.callback.NoOpTouchListener;
import app.callback.PickerCallbackListener;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.HistoryLuquBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import q2.PickerOptions;

import s2.OptionsPickerView;

public class HistoryLuquActivity extends BaseActivity {
    public static final int initialPage = 0;
    public LinearLayoutManager layoutManager;
    public EditText keywordInput;
    /**
     * Last successful response; the three filter pickers read provinceList, typeNames and
     * levelNames from it and do nothing while it is null.
     */
    public HistoryLuquBean luquData;
    /**
     * One request object is reused for every page, so fields set on it earlier stay in place
     * across searches and pages.
     */
    public CommonReqBean request = new CommonReqBean();
    /**
     * The same list instance is handed to the adapter, so it must be changed in place
     * (clear/addAll) and then notified, never replaced.
     */
    public ArrayList schools = new ArrayList();
    public CommonSingleItemAdapter adapter;

    /**
     * isRefresh false means a fresh search: the page is reset to 1 and the list is replaced on
     * success. isRefresh true keeps the current pageState and appends the new page after the rows
     * already shown.
     */
    public final void loadData(boolean isRefresh) {
        // Offline, nothing is sent and nothing is shown.
        if (NetworkUtil.isNetworkAvailable()) {
            PhoneLoginRePBean phoneLoginRePBean = GlobleApplication.instance.userInfo;
            if (phoneLoginRePBean != null) {
                this.request.userId = phoneLoginRePBean.userId;
            }
            // If the input is not bound yet, the exception is caught and the keyword from the
            // previous call stays on the request.
            try {
                this.request.keyword = this.keywordInput.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isRefresh) {
                this.pageState = 1;
            }
            this.request.pageNo = this.pageState;
            NetUserManager.getInstance().historyLuqu(this.request, new ApiGaoObserver(this, true) {
                @SuppressLint({"NotifyDataSetChanged"})
                public final void onSuccess(Object obj) {
                    HistoryLuquBean historyLuquBean = (HistoryLuquBean) obj;
                    HistoryLuquActivity historyLuquActivity = HistoryLuquActivity.this;
                    boolean z = true;
                    // Only isNextPage == 1 marks more data: 1 sets isDataReady true, while 0 or
                    // any other value sets it false.
                    if (historyLuquBean.isNextPage != 1) {
                        z = false;
                    }
                    historyLuquActivity.isDataReady = z;
                    // Clearing happens in the success callback rather than before the call, so a
                    // failed search leaves the old rows visible.
                    if (!isRefresh) {
                        HistoryLuquActivity.this.schools.clear();
                    }
                    HistoryLuquActivity.this.luquData = historyLuquBean;
                    HistoryLuquActivity.this.schools.addAll(historyLuquBean.schoolList);
                    RecyclerView.Adapter currentAdapter = HistoryLuquActivity.this.adapter;
                    if (currentAdapter != null) {
                        currentAdapter.notifyDataSetChanged();
                    }
                }

                // Adds nothing to the base failure handling; the list and luquData stay as they
                // were.
                public final void onFail(int i, String str) {
                    super.onFail(i, str);
                }
            }, this);
        }
    }

    @Override
    public final void initData() {
        setupToolbarWithRightText("\u5386\u5e74\u5f55\u53d6");
        // Vertical orientation (1), not reversed.
        this.layoutManager = new LinearLayoutManager(this, 1, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        CommonSingleItemAdapter commonSingleItemAdapter = new CommonSingleItemAdapter(R.layout.item_history_luqu_school_layout, this.schools);
        this.adapter = commonSingleItemAdapter;
        // Stable ids must be set before the adapter is attached to the RecyclerView.
        commonSingleItemAdapter.setHasStableIds(true);
        this.recyclerView.setAdapter(this.adapter);
        // The scroll listener gets the activity so it can drive further loadData calls.
        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        this.recyclerView.setOnTouchListener(new NoOpTouchListener());
        // First load uses false, so it requests page 1.
        loadData(false);
    }

    public RecyclerView recyclerView;

    public void initView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.keywordInput = (EditText) view.findViewById(R.id.et_keyword);
        view.findViewById(R.id.tv_search).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View view) {
                // An empty keyword is ignored; a non-empty one restarts from page 1 and replaces
                // the list.
                if (!TextUtils.isEmpty(HistoryLuquActivity.this.keywordInput.getText().toString())) {
                    HistoryLuquActivity.this.loadData(false);
                }
            }
        });
        view.findViewById(R.id.select_by_1).setOnClickListener(new ProvinceClickListener(this) {
            @Override
            public final void onSingleClick(View view) {
                if (HistoryLuquActivity.this.luquData != null) {
                    // The callback receives this click listener, the clicked view and the value 1;
                    // the province picker and the level picker use the same callback class with 1
                    // and 2.
                    ChoiceCallback pickerCallbackListener = new ChoiceCallback(this, view, 1);
                    PickerOptions pickerConfig = new PickerOptions();
                    pickerConfig.context = HistoryLuquActivity.this;
                    pickerConfig.selectListener = pickerCallbackListener;
                    pickerConfig.title = "\u9009\u62e9\u7701\u4efd";
                    pickerConfig.dividerColor = HistoryLuquActivity.this.getResources().getColor(R.color.dividerColor);
                    pickerConfig.textColor = Color.BLACK;
                    pickerConfig.textSize = 20;
                    OptionsPickerView optionsPicker = new OptionsPickerView(pickerConfig);
                    // Only one column of options is set; the second list is null.
                    optionsPicker.setPicker(HistoryLuquActivity.this.luquData.provinceList, null);
                    optionsPicker.show();
                }
            }
        });
        view.findViewById(R.id.select_by_2).setOnClickListener(new TypeClickListener(this) {
            @Override
            public final void onSingleClick(View view) {
                if (HistoryLuquActivity.this.luquData != null) {
                    // The type picker uses PickerCallbackListener rather than ChoiceCallback,
                    // again with 1.
                    PickerCallbackListener choiceCallback = new PickerCallbackListener(this, view, 1);
                    PickerOptions pickerConfig = new PickerOptions();
                    pickerConfig.context = HistoryLuquActivity.this;
                    pickerConfig.selectListener = choiceCallback;
                    pickerConfig.title = "\u9009\u62e9\u79d1\u76ee";
                    pickerConfig.dividerColor = HistoryLuquActivity.this.getResources().getColor(R.color.dividerColor);
                    pickerConfig.textColor = Color.BLACK;
                    pickerConfig.textSize = 20;
                    OptionsPickerView optionsPicker = new OptionsPickerView(pickerConfig);
                    optionsPicker.setPicker(HistoryLuquActivity.this.luquData.typeNames, null);
                    optionsPicker.show();
                }
            }
        });
        view.findViewById(R.id.select_by_3).setOnClickListener(new LevelClickListener(this) {
            @Override
            public final void onSingleClick(View view) {
                if (HistoryLuquActivity.this.luquData != null) {
                    // Same flow as the province picker, but with 2 and the level names.
                    ChoiceCallback pickerCallbackListener = new ChoiceCallback(this, view, 2);

                    PickerOptions pickerConfig = new PickerOptions();
                    pickerConfig.context = HistoryLuquActivity.this;
                    pickerConfig.selectListener = pickerCallbackListener;
                    pickerConfig.title = "\u9009\u62e9\u6279\u6b21";
                    pickerConfig.dividerColor = HistoryLuquActivity.this.getResources().getColor(R.color.dividerColor);
                    pickerConfig.textColor = Color.BLACK;
                    pickerConfig.textSize = 20;
                    OptionsPickerView optionsPicker = new OptionsPickerView(pickerConfig);
                    optionsPicker.setPicker(HistoryLuquActivity.this.luquData.levelNames, null);
                    optionsPicker.show();
                }
            }
        });
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_history_luqu;
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    /**
     * The filter click listeners, named so the picker callbacks reach this screen.
     */
    public abstract static class ProvinceClickListener extends DebouncedClickListener {
        public final HistoryLuquActivity activity;

        public ProvinceClickListener(HistoryLuquActivity activity) {
            this.activity = activity;
        }
    }

    public abstract static class TypeClickListener extends DebouncedClickListener {
        public final HistoryLuquActivity outer;

        public TypeClickListener(HistoryLuquActivity outer) {
            this.outer = outer;
        }
    }

    public abstract static class LevelClickListener extends DebouncedClickListener {
        public final HistoryLuquActivity activity;

        public LevelClickListener(HistoryLuquActivity activity) {
            this.activity = activity;
        }
    }
}
