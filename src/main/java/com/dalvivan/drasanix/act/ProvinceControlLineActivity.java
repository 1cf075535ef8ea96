/*
 * Shows a table of provincial control-line scores, with pickers to filter by year, batch, subject
 * type and province. initData seeds requestBean with the province from the global index data,
 * binds a TableAdapter over scoreList, and calls loadControlLine. A successful load stores the
 * whole response in controlLine and refills scoreList in place, and the year, batch and type
 * pickers read their options from controlLine, so they ignore taps until a load has succeeded.
 * Picker selections go to ChoiceCallback, PickerCallbackListener or CallbackDispatcher objects
 * built from the clicked listener. The activity registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackDispatcher;
import app.callback.ChoiceCallback;
import app.callback.PickerCallbackListener;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.TableAdapter;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.IndexRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.ProvinceControlLine;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import app.util.NetworkUtil;
import app.util.DebouncedClickListener;

import ui.base.BaseActivity;

import java.util.ArrayList;

import q2.PickerOptions;
import s2.OptionsPickerView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.LoginFinishEvent;

public class ProvinceControlLineActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public TextView provinceView;
    public TableAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The adapter is built over this same list object, so loadControlLine must clear and refill it
     * rather than replace it, or the table would stop updating.
     */
    public ArrayList scoreList = new ArrayList();
    /**
     * Reused for every load: provinceCode is set in initData, and userId is set on each
     * loadControlLine call.
     */
    public CommonReqBean requestBean = new CommonReqBean();
    /**
     * Null until the first successful load; the three filter pickers check it before opening.
     */
    public ProvinceControlLine controlLine;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_province_control_line;
    }

    @Override
    public void initView(View views) {
        setupSimpleToolbar("省控线");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) views.findViewById(R.id.recyclerView);
        provinceView = (TextView) views.findViewById(R.id.province_tv);

        //筛选一：年份
        views.findViewById(R.id.select_by_1).setOnClickListener(new YearClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                if (controlLine == null) return;
                // Inside the anonymous subclass, "this" is the YearClickListener, so the callback
                // reaches the screen through that listener's activity field.
                ChoiceCallback callback = new ChoiceCallback(this, v, 18);
                PickerOptions idAndAstro = new PickerOptions();
                idAndAstro.context = ProvinceControlLineActivity.this;
                idAndAstro.selectListener = callback;
                idAndAstro.title = "选择年份";
                idAndAstro.dividerColor = getResources().getColor(R.color.dividerColor);
                idAndAstro.textColor = Color.BLACK;
                idAndAstro.textSize = 20;
                OptionsPickerView optionsPicker = new OptionsPickerView(idAndAstro);
                // Passing null as the second list makes the picker a single column of years.
                optionsPicker.setPicker(controlLine.yearList, null);
                optionsPicker.show();
            }
        });
        //筛选二：批次
        views.findViewById(R.id.select_by_2).setOnClickListener(new BatchClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                if (controlLine == null) return;
                // Batch selection goes to a PickerCallbackListener, while year and type use
                // ChoiceCallback.
                PickerCallbackListener callback = new PickerCallbackListener(this, v, 3);
                PickerOptions idAndAstro = new PickerOptions();
                idAndAstro.context = ProvinceControlLineActivity.this;
                idAndAstro.selectListener = callback;
                idAndAstro.title = "选择批次";
                idAndAstro.dividerColor = getResources().getColor(R.color.dividerColor);
                idAndAstro.textColor = Color.BLACK;
                idAndAstro.textSize = 20;
                OptionsPickerView optionsPicker = new OptionsPickerView(idAndAstro);
                optionsPicker.setPicker(controlLine.batchNameList, null);
                optionsPicker.show();
            }
        });
        //筛选三：科类
        views.findViewById(R.id.select_by_3).setOnClickListener(new TypeClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                if (controlLine == null) return;
                ChoiceCallback callback = new ChoiceCallback(this, v, 19);
                PickerOptions idAndAstro = new PickerOptions();
                idAndAstro.context = ProvinceControlLineActivity.this;
                idAndAstro.selectListener = callback;
                idAndAstro.title = "选择科类";
                idAndAstro.dividerColor = getResources().getColor(R.color.dividerColor);
                idAndAstro.textColor = Color.BLACK;
                idAndAstro.textSize = 20;
                OptionsPickerView optionsPicker = new OptionsPickerView(idAndAstro);
                optionsPicker.setPicker(controlLine.typeNameList, null);
                optionsPicker.show();
            }
        });

        provinceView.setOnClickListener(new ProvinceClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                // The province picker lists GlobleApplication.instance.tokenList. Its opening
                // code is handed to loadProvinces.
                loadProvinces(new ProvinceClickListener.ProvinceCallback(this) {
                    @Override
                    public void onSingleClick(View v) {
                        // The dispatcher receives the ProvinceCallback, which leads back to this
                        // screen through its parent listener's host.
                        CallbackDispatcher callback = new CallbackDispatcher(this, 3);

                        PickerOptions idAndAstro = new PickerOptions();
                        idAndAstro.context = ProvinceControlLineActivity.this;
                        idAndAstro.selectListener = callback;
                        idAndAstro.title = "选择省份";
                        idAndAstro.dividerColor = getResources().getColor(R.color.dividerColor);
                        idAndAstro.textColor = Color.BLACK;
                        idAndAstro.textSize = 20;
                        OptionsPickerView optionsPicker = new OptionsPickerView(idAndAstro);
                        // The options come from the application-wide tokenList, not from
                        // controlLine, so this picker opens even before a load has succeeded.
                        optionsPicker.setPicker(GlobleApplication.instance.tokenList, null);
                        optionsPicker.show();
                    }
                });
            }
        });
    }

    @Override
    public final void initData() {
        IndexRepBean indexRep = GlobleApplication.instance.indexInfo;
        // Without global index data, provinceCode stays unset and the province label stays blank,
        // but the load below is still sent.
        if (indexRep != null) {
            requestBean.provinceCode = indexRep.provinceCode;
            provinceView.setText(indexRep.provinceName);
        }

        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        adapter = new TableAdapter(R.layout.item_table_content_4_layout, scoreList);
        recyclerView.setAdapter(adapter);
        // First load with the default filters; a successful response also supplies the picker
        // option lists.
        loadControlLine();
    }

    public final void loadControlLine() {
        // Offline, no request is made, and controlLine and the table keep their previous contents.
        if (!NetworkUtil.isNetworkConnected()) {
            return;
        }

        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        // Only a logged-in user adds a userId; otherwise the field keeps its earlier value.
        if (userInfo != null) {
            requestBean.userId = userInfo.userId;
        }

        NetUserManager.getInstance().provinceControlLine(requestBean, new ApiGaoObserver<ProvinceControlLine>(this, true) {
            @Override
            public void onSuccess(ProvinceControlLine data) {
                // Keeps the whole response so that later picker taps read the newest year, batch
                // and type lists.
                controlLine = data;
                scoreList.clear();
                scoreList.addAll(controlLine.provinceScores);
                // Guards against a response that arrives before initData has created the adapter.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure handling is left to the base observer, and the table keeps its previous
                // rows.
                super.onFail(code, msg);
            }
        }, this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    /**
     * The filter click listeners, named so the picker callbacks reach this screen; the province
     * picker goes through ProvinceCallback.parent.host.
     */
    public abstract static class YearClickListener extends DebouncedClickListener {
        public final ProvinceControlLineActivity activity;

        public YearClickListener(ProvinceControlLineActivity activity) {
            this.activity = activity;
        }
    }

    public abstract static class BatchClickListener extends DebouncedClickListener {
        /**
         * This field is named outer, unlike activity in the year and type listeners, so code
         * reaching the screen through a batch listener must use that name.
         */
        public final ProvinceControlLineActivity outer;

        public BatchClickListener(ProvinceControlLineActivity outer) {
            this.outer = outer;
        }
    }

    public abstract static class TypeClickListener extends DebouncedClickListener {
        public final ProvinceControlLineActivity activity;

        public TypeClickListener(ProvinceControlLineActivity activity) {
            this.activity = activity;
        }
    }

    public abstract static class ProvinceClickListener extends DebouncedClickListener {
        public final ProvinceControlLineActivity host;

        public ProvinceClickListener(ProvinceControlLineActivity host) {
            this.host = host;
        }

        public abstract static class ProvinceCallback extends DebouncedClickListener {
            /**
             * Holds the enclosing ProvinceClickListener rather than the activity, so reaching the
             * screen takes two steps, parent then host.
             */
            public final ProvinceClickListener parent;

            public ProvinceCallback(ProvinceClickListener parent) {
                this.parent = parent;
            }
        }
    }
}
