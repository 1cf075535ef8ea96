/*
 * Shows a score-rank table filtered by province, year and either batch type or course, plus a
 * typed score. loadConfig fetches the province and year lists once into weiciConfig, defaults to
 * the first entry of each, and either runs a waiting picker or calls requestConfigSecond, which
 * asks for the batch and course options for that province and year. requestList sends the current
 * filters and score with a page number; a new search resets to page 1, a load-more keeps the
 * current page. The filter pickers reach this activity through the nested listener classes, and
 * their selection callbacks update the filter fields.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickDispatcher;
import app.callback.CallbackDispatcher;
import app.callback.WeiciCallback;
import app.callback.WeiciOptionCallback;
import app.callback.WeiciScrollListener;
import app.callback.WeiciTableObserver;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.TableAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.WeiciBean;
import com.dalvivan.drasanix.netbean.WeiciConfig;
import com.dalvivan.drasanix.netbean.WeiciReqBean;
import com.dalvivan.drasanix.netbean.WeiciSecondConfig;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 位次表
 */
public class WeiciTableActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public EditText keywordEdit;
    public TextView selectBy1;
    public TextView selectBy2;
    public TextView selectBy3;
    public TableAdapter tableAdapter;

    /**
     * Filter state read by requestList; provinceCode and year come from loadConfig, course and
     * bzType from the third picker's callback.
     */
    public WeiciBean weiciBean;
    public WeiciConfig weiciConfig;
    /**
     * Batch and course options for the chosen province and year; while null, the third filter does
     * nothing.
     */
    public WeiciSecondConfig secondConfig;
    /**
     * Page number sent with each list request; requestList resets it to 1 for a new search.
     */
    public int pageNo;
    public String provinceCode;
    public int year;
    public String course;
    public String bzType;
    /**
     * Raw list handed to TableAdapter, so anything refilling it in place shows up in the table.
     */
    public ArrayList tableData = new ArrayList<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_weici_table;
    }

    @Override
    public final void initData() {
        setupSimpleToolbar("位次表");
        // No waiting action on first load, so a successful config fetch goes on to
        // requestConfigSecond.
        loadConfig(null);
    }

    public final void loadConfig(View.OnClickListener clickListener) {
        // Config is fetched once; with a cached config and a waiting action, the action runs at
        // once with a null view and no request is made.
        if(clickListener!=null&&weiciConfig!=null){
            clickListener.onClick(null);
            return;
        }
        // Offline, nothing is fetched and a waiting action never runs, so the picker simply does
        // not open.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        CommonReqBean common = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            common.userId = userInfo.userId;
        }
        NetUserManager.getInstance().weiciConfig(common, new ApiGaoObserver<WeiciConfig>(this, true) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(WeiciConfig bean) {
                weiciConfig = bean;
                List<WeiciConfig.ProvinceListBean> provinceList = bean.provinceList;
                // Defaults to the first province and year and shows them on the filter labels; an
                // empty or missing list keeps the previous value.
                if (provinceList != null && provinceList.size() > 0) {
                    provinceCode = provinceList.get(0).provinceCode;
                    selectBy1.setText(provinceList.get(0).provinceName);
                }
                List<Integer> yearList = bean.yearList;
                if (yearList != null && yearList.size() > 0) {
                    year = yearList.get(0);
                    selectBy2.setText(String.valueOf(year));
                }
                // When a picker was waiting, it opens now and the second-level config is not
                // requested for the new defaults.
                if (clickListener!=null&&weiciConfig!=null) {
                    clickListener.onClick(null);
                    return;
                }
                requestConfigSecond(WeiciTableActivity.this);
            }

            @Override
            public void onFail(int statusCode, String reqMessage) {
                super.onFail(statusCode, reqMessage);
            }
        }, this);
    }

    /**
     * Static so callbacks holding only the activity can refresh the batch and course options after
     * province or year changes; it sends the currently selected provinceCode and year.
     */
    public static void requestConfigSecond(WeiciTableActivity mActivity) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        CommonReqBean common = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            common.userId = userInfo.userId;
        }
        common.provinceCode = mActivity.provinceCode;

        common.year = mActivity.year;
        NetUserManager.getInstance().weiciConfigSecond(common, new WeiciTableObserver(mActivity, mActivity), mActivity);
    }

    /**
     * Builds the table query from the current filters; isLoadMore false starts over at page 1,
     * true reuses pageNo as it stands, and WeiciCallback gets the same flag.
     */
    public static void requestList(WeiciTableActivity mActivity,boolean isLoadMore) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        WeiciReqBean weiciReqBean = new WeiciReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            weiciReqBean.userId = userInfo.userId;
        }
        weiciReqBean.provinceCode = mActivity.provinceCode;
        weiciReqBean.year = mActivity.year;
        weiciReqBean.course = mActivity.course;
        // An empty or non-numeric score throws NumberFormatException, which is caught, so the
        // request goes out with whatever score WeiciReqBean holds by default.
        try {
            weiciReqBean.score = Integer.parseInt(mActivity.keywordEdit.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        weiciReqBean.bzType = mActivity.bzType;
        if(!isLoadMore){
            mActivity.pageNo = 1;
        }
        weiciReqBean.pageNo = mActivity.pageNo;
        NetUserManager.getInstance().weiciList(weiciReqBean, new WeiciCallback(mActivity,mActivity,isLoadMore), mActivity);
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        keywordEdit = rootView.findViewById(R.id.et_keyword);
        selectBy1 = rootView.findViewById(R.id.select_by_1);
        selectBy2 = rootView.findViewById(R.id.select_by_2);
        selectBy3 = rootView.findViewById(R.id.select_by_3);
        // Numeric keyboard, since the field is parsed as an integer score.
        keywordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        keywordEdit.setHint("请输入分数");
        // Search always starts a fresh query from page 1.
        rootView.findViewById(R.id.tv_search).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestList(WeiciTableActivity.this,false);
            }
        });

        // 设置 LinearLayoutManager 实现垂直滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        tableAdapter = new TableAdapter<>(R.layout.item_table_content_layout, tableData);
        recyclerView.setAdapter(tableAdapter);

        // WeiciScrollListener gets the activity, so it can trigger further list requests as the
        // table scrolls.
        recyclerView.addOnScrollListener(new WeiciScrollListener(this));
        selectBy1.setOnClickListener(new ProvinceClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                // The picker opens only after loadConfig confirms weiciConfig exists, fetching it
                // first if needed, so provinceList can be read below without a null check on
                // weiciConfig.
                loadConfig(new ProvinceClickListener.ProvincePickListener(this) {
                    @Override
                    public void onSingleClick(View v) {
                        // Code 6 routes the chosen province back through this listener, which
                        // reaches the activity via outer.outer.
                        ClickDispatcher dispatcher = new ClickDispatcher(this,6);
                        q2.PickerOptions options = new q2.PickerOptions();
                        options.context = WeiciTableActivity.this;
                        options.selectListener = dispatcher;
                        options.title = "选择省份";
                        options.dividerColor = getResources().getColor(R.color.dividerColor);
                        options.textColor = Color.BLACK;
                        options.textSize = 20;
                        s2.OptionsPickerView<WeiciConfig.ProvinceListBean> picker = new s2.OptionsPickerView<>(options);
                        picker.setPicker(weiciConfig.provinceList, null);
                        picker.show();

                    }
                });
            }
        });
        selectBy2.setOnClickListener(new YearClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                // Same pattern as the province filter: the year picker waits for config, then
                // lists weiciConfig.yearList.
                loadConfig(new YearClickListener.YearCallback(this) {
                    @Override
                    public void onSingleClick(View v) {
                        // Code 7 routes the chosen year back through this callback, which reaches
                        // the activity via parent.host.
                        CallbackDispatcher dispatcher = new CallbackDispatcher(this,7);
                        q2.PickerOptions options = new q2.PickerOptions();
                        options.context = WeiciTableActivity.this;
                        options.selectListener = dispatcher;
                        options.title = "选择年份";
                        options.dividerColor = getResources().getColor(R.color.dividerColor);
                        options.textColor = Color.BLACK;
                        options.textSize = 20;
                        s2.OptionsPickerView<Integer> picker = new s2.OptionsPickerView<>(options);
                        picker.setPicker(weiciConfig.yearList, null);
                        picker.show();

                    }
                });
            }
        });
        selectBy3.setOnClickListener(new PickerClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                if (secondConfig == null) {
                    return;
                }
                List<String> configList = new ArrayList<>();
                boolean isBzType = true;
                // Batch types take priority; only when that list is empty does the picker offer
                // courses, and isBzType tells the callback which field to set.
                if (secondConfig.bzTypeList.size() > 0) {
                    configList = secondConfig.bzTypeList;
                } else {
                    configList = secondConfig.courseList;
                    isBzType = false;
                }

                WeiciOptionCallback callback = new WeiciOptionCallback(this, configList,isBzType);
                q2.PickerOptions options = new q2.PickerOptions();
                options.context = WeiciTableActivity.this;
                options.selectListener = callback;
                // The title follows the same choice, e.g. an empty bzTypeList gives the course
                // title.
                options.title = isBzType ? "选择批次" : "选择课程";
                options.dividerColor = getResources().getColor(R.color.dividerColor);
                options.textColor = Color.BLACK;
                options.textSize = 20;
                s2.OptionsPickerView<String> picker = new s2.OptionsPickerView<>(options);
                picker.setPicker(configList, null);
                picker.show();

            }
        });
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    /**
     * The filter click listeners, named so the picker callbacks can reach this screen: the
     * province picker through ProvincePickListener.outer.outer, the year picker through
     * YearCallback.parent.host, the batch or course picker through PickerClickListener.activity.
     */
    public abstract static class ProvinceClickListener extends DebouncedClickListener {
        public final WeiciTableActivity outer;

        public ProvinceClickListener(WeiciTableActivity outer) {
            this.outer = outer;
        }

        public abstract static class ProvincePickListener extends DebouncedClickListener {
            /**
             * Holds the enclosing click listener, not the activity, so callbacks need two hops to
             * reach the screen.
             */
            public final ProvinceClickListener outer;

            public ProvincePickListener(ProvinceClickListener outer) {
                this.outer = outer;
            }
        }
    }

    public abstract static class YearClickListener extends DebouncedClickListener {
        public final WeiciTableActivity host;

        public YearClickListener(WeiciTableActivity host) {
            this.host = host;
        }

        public abstract static class YearCallback extends DebouncedClickListener {
            public final YearClickListener parent;

            public YearCallback(YearClickListener parent) {
                this.parent = parent;
            }
        }
    }

    public abstract static class PickerClickListener extends DebouncedClickListener {
        public final WeiciTableActivity activity;

        public PickerClickListener(WeiciTableActivity activity) {
            this.activity = activity;
        }
    }
}

