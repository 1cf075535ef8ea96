/*
 * Lets the user set area, school-option and specialty choices on a ZhiyuanMoniReqBean, shows how
 * many schools match, and hands the request back to the calling screen. initView reads the three
 * option lists and any earlier request from the launching intent, fills the labels from that
 * request, and wires three debounced click handlers: one opens a province picker and two build
 * bottom-sheet dialogs from the lists. initData shows the score line from the global index info,
 * binds the confirm button and calls requestAiRecommend. That call sends requestBean through
 * NetUserManager.aiRecommend and styles the returned school count. The activity registers with
 * EventBus in initView, unregisters in onDestroy, and closes itself when a LoginFinishEvent
 * arrives.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.callback.CallbackDispatcher;
import app.callback.ClickDispatcher;

import dialog.SchoolDialogCloseListener;
import dialog.SchoolDialogConfirmListener;
import dialog.SchoolOptionDialog;
import dialog.SpecialDialogCloseListener;
import dialog.SpecialDialogConfirmListener;
import dialog.SpecialOptionDialog;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import ui.base.BaseActivity;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.YixiangLeftAdapter;
import com.dalvivan.drasanix.adapter.YixiangRightThreeBtnAdapter;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.SchoolTagBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniResponseBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import app.event.LoginFinishEvent;

import log.LogUtil;

import text.TextBuilder;

import q2.PickerOptions;

import s2.OptionsPickerView;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnekeyAIActivity extends BaseActivity {

    /**
     * Row the area picker starts on; in the code shown it is only read, when the picker opens.
     */
    public int selectedIndex = 0;
    public List<OnekeyRecommendRepBean.ChooseConfigsBean> chooseConfigs; // 选项
    public List<OnekeyRecommendRepBean.ProvinceListBean> provinceList; // 地区
    public List<OnekeyRecommendRepBean.SpecialListBean> specialList; // 专业
    public TextView gradeText; // 分数和位次
    public TextView areaText; // 地区
    public TextView schoolText; // 选项
    public TextView specialText; // 专业
    public TextView schoolNumText; // 推荐学校数量
    public Button confirmButton;
    /**
     * This default instance is replaced in initView by the intent extra, which may be null;
     * initView then puts a fresh instance back, so the field is non-null afterwards. It is the
     * object requestAiRecommend sends and the confirm button returns.
     */
    public ZhiyuanMoniReqBean requestBean = new ZhiyuanMoniReqBean();

    @Override
    public void initView(View rootView) {
        setupSimpleToolbar("一键智能推荐");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 接收数据
        Intent intent = getIntent();
        this.chooseConfigs = (List<OnekeyRecommendRepBean.ChooseConfigsBean>) intent.getSerializableExtra("chooseConfigs");
        this.provinceList = (List<OnekeyRecommendRepBean.ProvinceListBean>) intent.getSerializableExtra("provinceList");
        this.specialList = (List<OnekeyRecommendRepBean.SpecialListBean>) intent.getSerializableExtra("specialList");
        // A missing "zhiyuanMoniReqBean" extra gives null here, which the check below handles.
        this.requestBean = (ZhiyuanMoniReqBean) intent.getSerializableExtra("zhiyuanMoniReqBean");
        intent.getIntExtra("type", 1);

        confirmButton = rootView.findViewById(R.id.btn_confirm);

        gradeText = rootView.findViewById(R.id.grade);
        areaText = rootView.findViewById(R.id.tv_onekey_ai_area);
        schoolText = rootView.findViewById(R.id.tv_onekey_ai_school);
        specialText = rootView.findViewById(R.id.tvv_onekey_ai_special);
        schoolNumText = rootView.findViewById(R.id.onekey_recommend_ai_school_num);

        // With no earlier request the labels keep their layout text; otherwise each non-empty
        // field of the earlier request replaces its label, and empty fields leave the label
        // unchanged.
        if (this.requestBean == null) {
            this.requestBean = new ZhiyuanMoniReqBean();
        } else {
            if (!TextUtils.isEmpty(this.requestBean.provinceName)) {
                areaText.setText(this.requestBean.provinceName);
            }
            if (!TextUtils.isEmpty(this.requestBean.chooseConfigsResult)) {
                schoolText.setText(this.requestBean.chooseConfigsResult);
            }
            if (!TextUtils.isEmpty(this.requestBean.specialNames)) {
                specialText.setText(this.requestBean.specialNames);
            }
        }

        // AreaCallback keeps this activity as host, so the picker's selection callback, created
        // from this listener, can reach the activity's state.
        rootView.findViewById(R.id.onekey_ai_area).setOnClickListener(new AreaCallback(this) {

            @Override
            public final void onSingleClick(View view) {
                // Until province data has been passed in, tapping the area row does nothing.
                if (provinceList == null) {
                    return;
                }
                // 地区选择器
                CallbackDispatcher callback = new CallbackDispatcher(this, 1);
                // The picker's selection listener is the dispatcher wrapping this click listener,
                // so a chosen row comes back through AreaCallback.
                PickerOptions config = new PickerOptions();
                config.context = OnekeyAIActivity.this;
                config.selectListener = callback;
                config.title = "地区意向";
                config.dividerColor = getResources().getColor(R.color.dividerColor);
                config.textColor = Color.BLACK;
                config.textSize = 20;
                config.selectedOption = selectedIndex;
                OptionsPickerView picker = new OptionsPickerView<>(config);
                // A null second list makes this a single-column picker over the provinces only.
                picker.setPicker(provinceList, null);
                picker.show();
            }
        });

        rootView.findViewById(R.id.onekey_ai_school).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View view) {
                // The steps below read the static SchoolOptionDialog.context, dialog and listener
                // fields, so the state is shared by all instances, and each tap replaces the
                // previous dialog and listener.
                SchoolOptionDialog viewDialog = new SchoolOptionDialog(OnekeyAIActivity.this);
                List<OnekeyRecommendRepBean.ChooseConfigsBean> list = chooseConfigs;
                if (list == null) {
                    return;
                }
                // An empty body compiles only if SelectListener has no abstract methods, so the
                // interface's default methods give the behaviour.
                SchoolOptionDialog.SelectListener selectListener = new SchoolOptionDialog.SelectListener() {};
                viewDialog.configList.clear();
                viewDialog.configList.addAll(list);
                SchoolOptionDialog.listener = selectListener;
                viewDialog.tagList.clear();
                // The dialog actually shown is this second instance; the first instance only holds
                // the lists, views and adapters wired below.
                SchoolOptionDialog.dialog = new SchoolOptionDialog(SchoolOptionDialog.context, R.style.CustomDialogStyle);
                View dialogView = LayoutInflater.from(SchoolOptionDialog.context).inflate(R.layout.dialog_onekey_school_layout, null);
                viewDialog.leftRecyclerView = dialogView.findViewById(R.id.recyclerViewLeft);
                viewDialog.rightNormalRecyclerView = dialogView.findViewById(R.id.recyclerViewRightNormal);
                viewDialog.threeRecyclerView = dialogView.findViewById(R.id.recyclerViewThree);
                viewDialog.countText = dialogView.findViewById(R.id.count);
                viewDialog.confirmButton = dialogView.findViewById(R.id.btn_confirm);
                dialogView.findViewById(R.id.change_phone_number_delete).setOnClickListener(new SchoolDialogCloseListener());

                // 根据已选标签生成标签列表和已选项
                for (OnekeyRecommendRepBean.ChooseConfigsBean configsBean : viewDialog.configList) {
                    configsBean.checked = false;
                    configsBean.schoolTags.clear();
                    for (String tag : configsBean.tags) {
                        SchoolTagBean tagBean = new SchoolTagBean(tag);
                        // When selectTag is empty, a tag's checked flag stays at whatever
                        // SchoolTagBean's constructor set.
                        if (!TextUtils.isEmpty(configsBean.selectTag)) {
                            tagBean.checked = configsBean.selectTag.equals(tag);
                        }
                        if (tagBean.checked) {
                            ZhiyuanMoniReqBean.ChooseConfigsBean selected = new ZhiyuanMoniReqBean.ChooseConfigsBean();
                            selected.property = configsBean.property;
                            selected.value = tag;
                            viewDialog.selectedConfigs.add(selected);
                        }
                        configsBean.schoolTags.add(tagBean);
                    }
                }

                // Only entries with a non-empty value count, so the placeholder entries added
                // further down never affect the number. With two configs each matching its
                // selectTag, the label reads "已选2个" and confirm is enabled; with none, confirm
                // stays disabled.
                int count = 0;
                for (int i = 0; i < viewDialog.selectedConfigs.size(); i++) {
                    if (!TextUtils.isEmpty(viewDialog.selectedConfigs.get(i).value)) {
                        count++;
                    }
                }
                String countStr = "已选" + count + "个";
                viewDialog.countText.setText(countStr);
                viewDialog.confirmButton.setEnabled(count > 0);

                // The first config starts highlighted, and its tags fill the right pane. This
                // requires chooseConfigs to have at least one entry.
                OnekeyRecommendRepBean.ChooseConfigsBean firstConfig = viewDialog.configList.get(0);
                firstConfig.checked = true;
                viewDialog.tagList.addAll(firstConfig.schoolTags);
                // School tags use the three-column grid pane; the single-column pane is hidden.
                viewDialog.rightNormalRecyclerView.setVisibility(View.GONE);
                viewDialog.threeRecyclerView.setVisibility(View.VISIBLE);
                viewDialog.leftRecyclerView.setLayoutManager(new MyLinearLayoutManager(SchoolOptionDialog.context));
                viewDialog.leftAdapter = new YixiangLeftAdapter<>(R.layout.item_yixiang_dialog_left_layout, viewDialog.configList);
                // Adds one value-less entry per config after the matched ones, so selectedConfigs
                // holds a slot for every property.
                for (OnekeyRecommendRepBean.ChooseConfigsBean configsBean : viewDialog.configList) {
                    ZhiyuanMoniReqBean.ChooseConfigsBean selected = new ZhiyuanMoniReqBean.ChooseConfigsBean();
                    selected.property = configsBean.property;
                    viewDialog.selectedConfigs.add(selected);
                }
                // Left-list taps go through a CallbackDispatcher and right-grid taps through a
                // ClickDispatcher, both targeting this viewDialog instance, not the static dialog.
                viewDialog.leftAdapter.setOnItemClickListener(new CallbackDispatcher(viewDialog, 9));
                viewDialog.leftRecyclerView.setAdapter(viewDialog.leftAdapter);
                // Three columns, filled top to bottom, for the tag buttons.
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                viewDialog.threeRecyclerView.setLayoutManager(manager);
                viewDialog.rightAdapter = new YixiangRightThreeBtnAdapter(viewDialog.tagList);
                viewDialog.threeRecyclerView.setAdapter(viewDialog.rightAdapter);
                viewDialog.rightAdapter.setOnItemClickListener(new ClickDispatcher(viewDialog, 12));
                viewDialog.confirmButton.setOnClickListener(new SchoolDialogConfirmListener(viewDialog));

                // 底部弹出，宽度占满屏幕
                SchoolOptionDialog.dialog.setContentView(dialogView);
                SchoolOptionDialog.dialog.setCancelable(true);
                // The gravity is written straight into the window's current attributes; the same
                // object is fetched again below, widened to the screen width and dimmed to half,
                // then applied with setAttributes.
                SchoolOptionDialog.dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                WindowManager.LayoutParams attributes = SchoolOptionDialog.dialog.getWindow().getAttributes();
                attributes.width = ScreenUtils.getScreenWidth();
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.dimAmount = 0.5F;
                SchoolOptionDialog.dialog.getWindow().setAttributes(attributes);
                SchoolOptionDialog.dialog.show();
            }
        });

        rootView.findViewById(R.id.onekey_ai_special).setOnClickListener(new DebouncedClickListener() {

            @Override
            public final void onSingleClick(View view) {
                // As with the school dialog, this dialog's context, dialog and listener are static
                // and are replaced on every tap.
                SpecialOptionDialog viewDialog = new SpecialOptionDialog(OnekeyAIActivity.this);
                List<OnekeyRecommendRepBean.SpecialListBean> list = specialList;
                if (list == null) {
                    return;
                }
                SpecialOptionDialog.SelectListener selectListener = new SpecialOptionDialog.SelectListener() {};
                viewDialog.specialList.clear();
                viewDialog.specialList.addAll(list);
                viewDialog.levelList.clear();
                SpecialOptionDialog.listener = selectListener;
                SpecialOptionDialog.dialog = new SpecialOptionDialog(SpecialOptionDialog.context, R.style.CustomDialogStyle);
                View dialogView = LayoutInflater.from(SpecialOptionDialog.context).inflate(R.layout.dialog_onekey_school_layout, null);
                viewDialog.titleText = dialogView.findViewById(R.id.dialog_title);
                viewDialog.countText = dialogView.findViewById(R.id.count);
                viewDialog.leftRecyclerView = dialogView.findViewById(R.id.recyclerViewLeft);
                viewDialog.rightNormalRecyclerView = dialogView.findViewById(R.id.recyclerViewRightNormal);
                viewDialog.threeRecyclerView = dialogView.findViewById(R.id.recyclerViewThree);
                viewDialog.confirmButton = dialogView.findViewById(R.id.btn_confirm);
                viewDialog.titleText.setText("专业意向");
                dialogView.findViewById(R.id.change_phone_number_delete).setOnClickListener(new SpecialDialogCloseListener());

                // The left column lists the level-3 entries of every specialty, flattened in list
                // order, not the top-level specialties.
                for (OnekeyRecommendRepBean.SpecialListBean specialBean : viewDialog.specialList) {
                    viewDialog.levelList.addAll(specialBean.level3List);
                }
                ArrayList levels = viewDialog.levelList;
                ((OnekeyRecommendRepBean.SpecialListBean.Level3ListBean) levels.get(0)).checked = true;
                viewDialog.infoList.addAll(viewDialog.levelList.get(0).infoList);
                viewDialog.rightNormalRecyclerView.setVisibility(View.VISIBLE);
                viewDialog.threeRecyclerView.setVisibility(View.GONE);
                viewDialog.leftRecyclerView.setLayoutManager(new MyLinearLayoutManager(SpecialOptionDialog.context));
                viewDialog.leftAdapter = new YixiangLeftAdapter<>(R.layout.item_yixiang_dialog_left_layout, viewDialog.levelList);
                viewDialog.leftAdapter.setOnItemClickListener(new ClickDispatcher(viewDialog, 13));
                viewDialog.leftRecyclerView.setAdapter(viewDialog.leftAdapter);
                viewDialog.rightNormalRecyclerView.setLayoutManager(new MyLinearLayoutManager(SpecialOptionDialog.context));
                // The right pane reuses the left adapter class with the normal right-item layout
                // and sends taps through a CallbackDispatcher.
                viewDialog.rightAdapter = new YixiangLeftAdapter<>(R.layout.item_yixiang_dialog_right_normal_layout, viewDialog.infoList);
                viewDialog.rightAdapter.setOnItemClickListener(new CallbackDispatcher(viewDialog, 10));
                viewDialog.rightNormalRecyclerView.setAdapter(viewDialog.rightAdapter);

                // 统计已选专业数量
                ArrayList infos = viewDialog.infoList;
                // Only the first level's checked infos are counted into selectedList. Example: 3
                // of 5 checked shows "已选 3 个" with the 3 in #66A7FF and enables confirm. An empty
                // infoList leaves the count text and the button state as in the layout.
                if (infos != null && infos.size() != 0) {
                    for (int i = 0; i < viewDialog.infoList.size(); i++) {
                        if (viewDialog.infoList.get(i).checked) {
                            viewDialog.selectedList.add(viewDialog.infoList.get(i));
                        }
                    }
                    viewDialog.countText.setText(Html.fromHtml(TextBuilder.newBuilder("已选 <font color='#66A7FF' >").append(viewDialog.selectedList.size())
                            .append("</font> 个").toString()));
                    viewDialog.confirmButton.setEnabled(viewDialog.selectedList.size() > 0);
                }
                viewDialog.confirmButton.setOnClickListener(new SpecialDialogConfirmListener(viewDialog));

                // 底部弹出，宽度占满屏幕
                SpecialOptionDialog.dialog.setContentView(dialogView);
                SpecialOptionDialog.dialog.setCancelable(true);
                SpecialOptionDialog.dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                WindowManager.LayoutParams attributes = SpecialOptionDialog.dialog.getWindow().getAttributes();
                attributes.width = ScreenUtils.getScreenWidth();
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.dimAmount = 0.5F;
                SpecialOptionDialog.dialog.getWindow().setAttributes(attributes);
                SpecialOptionDialog.dialog.show();
            }
        });

    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_one_key_ai;
    }

    @Override
    public final void initData() {
        if (GlobleApplication.instance.indexInfo != null) {
            // Builds "province subject score分/ranking名", e.g. score 600 and ranking 1200 end in
            // "600分/1200名". The label keeps its layout text when no index info is loaded.
            gradeText.setText(GlobleApplication.instance.indexInfo.provinceName + " " + GlobleApplication.instance.indexInfo.firstSubjects + " " + GlobleApplication.instance.indexInfo.score + "分/" + GlobleApplication.instance.indexInfo.ranking + "名");
        }
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View view) {
                MineInfoRepBean info = GlobleApplication.instance.userDetailInfo;
                // Only a loaded user with isVip == 1 gets the request back. It is returned with
                // result code 200 under the same "zhiyuanMoniReqBean" key that initView reads, and
                // the screen then closes. Anyone else is sent to VipPayActivity, and this screen
                // stays open.
                if (info != null && info.isVip == 1) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("zhiyuanMoniReqBean", requestBean);
                    setResult(200, resultIntent);
                    finish();
                } else {
                    startActivity(new Intent(OnekeyAIActivity.this, VipPayActivity.class));
                }
            }
        });
        // Runs once per initData, after the views exist, so the count is shown for the request as
        // it arrived.
        requestAiRecommend();
    }

    public final void requestAiRecommend() {

        // When offline the method returns without a request and without telling the user, so the
        // count label keeps its previous text.
        if (!NetworkUtil.isConnected()) {

            return;
        }

        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            // The user id is added only when someone is logged in; otherwise the request goes out
            // with whatever userId it already carried.
            requestBean.userId = userInfo.userId;
        }

        NetUserManager.getInstance().aiRecommend(requestBean, new ApiGaoObserver(this, true) {
            @Override
            public final void onSuccess(Object o) {
                ZhiyuanMoniResponseBean result = (ZhiyuanMoniResponseBean) o;
                // The spans assume the formatted text has exactly four characters before the
                // number and a 所 right after it. Example: four prefix characters, then "35", then
                // "所…" gives index 6. Characters 0–4 are 16sp, 4–6 (the "35") are 31sp and
                // colored, and 6 to the end is 16sp. A text without 所 would give index -1, and
                // setSpan would reject that range.
                String numt = getString(R.string.onekey_recommend_ai_school_num, result.schoolNum);
                int index = numt.indexOf("所");
                SpannableString spannableString = new SpannableString(numt);

                // 设置颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_66A7FF));
                spannableString.setSpan(colorSpan, 4, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置字体大小
                spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.normal_16sp)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.normal_31sp)), 4, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.normal_16sp)), index, numt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                schoolNumText.setText(spannableString);
            }

            @Override
            public final void onFail(int errno, String errmsg) {
                // Failures are left entirely to ApiGaoObserver's default handling; the count label
                // is not changed.
                super.onFail(errno, errmsg);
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
    public void publish(LoginFinishEvent s) {
        LogUtil.log("dev", "login finishEvent=");
        finish();
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    /**
     * The area click listener; the area picker reaches this screen through host.
     */
    public abstract static class AreaCallback extends DebouncedClickListener {
        public final OnekeyAIActivity host;

        public AreaCallback(OnekeyAIActivity host) {
            this.host = host;
        }
    }
}
