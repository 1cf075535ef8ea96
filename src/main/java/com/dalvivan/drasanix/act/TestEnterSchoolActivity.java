/*
 * Collects a batch, a school and a score for an admission-chance check and hands them on as a
 * LuquConfig. The batch comes from an OptionsPickerView over
 * GlobleApplication.instance.schoolList, the school from TestEnterSchoolChooseSchoolActivity
 * through startActivityForResult, and the score from RefreshUserInfo events on EventBus; initData
 * also requests the config through a LuquConfigObserver. The confirm button sends VIP users (isVip
 * == 1) to TestEnterSchoolEnrollActivity with the config and everyone else to VipPayActivity. The
 * back key and LoginFinishEvent decide how the screen closes.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.CallbackDispatcher;
import app.callback.ClickDispatcher;
import app.callback.LuquConfigObserver;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.GetShcoolBean;
import com.dalvivan.drasanix.netbean.LuquConfig;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.netbean.ZhiyuanMoniReqBean;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.dialog.ExitPayDialog;

import app.util.NetworkUtil;
import app.util.DebouncedClickListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.LoginFinishEvent;

import log.LogUtil;

import q2.PickerOptions;

import s2.OptionsPickerView;

public class TestEnterSchoolActivity extends BaseActivity {
    public TextView gradeText;
    public TextView batchText;
    public TextView schoolText;
    public Button confirmButton;
    /**
     * Built in the constructor so isSubmitEnabled in initView has an object to read;
     * onActivityResult writes the school id into it and the RefreshUserInfo handler writes the
     * score.
     */
    public LuquConfig config;
    public GetShcoolBean.SchoolListBean selectedSchool;
    public static final int defaultIndex = 0;

    public TestEnterSchoolActivity() {
        new ZhiyuanMoniReqBean();
        config = new LuquConfig();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_test_enter_school;
    }

    @Override
    public void initView(View inflate) {
        setupSimpleToolbar("测录取概率");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getIntent();
        confirmButton = inflate.findViewById(R.id.btn_confirm);
        gradeText = inflate.findViewById(R.id.tv_test_enter_grade);
        batchText = inflate.findViewById(R.id.tv_test_enter_pici);
        schoolText = inflate.findViewById(R.id.tv_test_enter_school);
        inflate.findViewById(R.id.mine_collection).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                startActivity(new Intent(TestEnterSchoolActivity.this, MyGradeActivity.class));
            }
        });
        // BatchCallback keeps this activity as host; inside the listener, this refers to the
        // listener itself, and that is what CallbackDispatcher receives with code 5.
        inflate.findViewById(R.id.onekey_ai_area).setOnClickListener(new BatchCallback(this) {

            @Override
            public final void onSingleClick(View v) {
                // Until a school list has been loaded the picker is not shown at all.
                if (GlobleApplication.instance.schoolList == null) {
                    return;
                }

                CallbackDispatcher selectCallback = new CallbackDispatcher(this, 5);
                // This local config holds the picker's options and shadows the LuquConfig field
                // for the rest of the method.
                PickerOptions config = new PickerOptions();
                config.context = TestEnterSchoolActivity.this;
                config.selectListener = selectCallback;
                config.title = "批次";
                config.dividerColor = getResources().getColor(R.color.dividerColor);
                config.textColor = Color.BLACK;
                config.textSize = 20;
                OptionsPickerView picker = new OptionsPickerView<>(config);


                // Only a single column is supplied; the second options list is null.
                picker.setPicker(GlobleApplication.instance.schoolList, null);

                picker.show();
            }
        });

        inflate.findViewById(R.id.onekey_ai_school).setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                Intent intent = new Intent(TestEnterSchoolActivity.this, TestEnterSchoolChooseSchoolActivity.class);
                // Request code 10 is matched in onActivityResult together with result code 100.
                startActivityForResult(intent, 10);
            }
        });
        // Evaluated here against the initial config; in this file it is evaluated again only after
        // a school comes back.
        confirmButton.setEnabled(isSubmitEnabled());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, including a cancelled pick, leaves the selection
        // unchanged.
        if (requestCode == 10 && resultCode == 100) {
            selectedSchool = (GetShcoolBean.SchoolListBean) data.getSerializableExtra("school");
            if (selectedSchool != null) {
                schoolText.setText(selectedSchool.name);
                config.schoolId = selectedSchool.schoolId;
                confirmButton.setEnabled(isSubmitEnabled());
            }
        }
    }


    /**
     * Both parts must hold: levelName "A" with schoolId 0 gives false, while levelName "A" with
     * schoolId 12 gives true; a null levelName counts as empty.
     */
    public final boolean isSubmitEnabled() {
        return !TextUtils.isEmpty(config.levelName) && (config.schoolId != 0);
    }

    @Override
    public final void initData() {
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View v) {
                MineInfoRepBean userDetailInfo = GlobleApplication.instance.userDetailInfo;
                // A missing userDetailInfo is treated like a non-VIP and leads to the payment
                // screen.
                if (userDetailInfo != null && userDetailInfo.isVip == 1) {
                    if (config == null) {
                        return;
                    }
                    Intent intent = new Intent(TestEnterSchoolActivity.this, TestEnterSchoolEnrollActivity.class);
                    intent.putExtra("luquConfig", config);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(TestEnterSchoolActivity.this, VipPayActivity.class));
                }

            }
        });
        if (NetworkUtil.isNetworkAvailable()) {
            CommonReqBean bean = new CommonReqBean();
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            if (userInfo != null) {
                bean.userId = userInfo.userId;
            }
            NetUserManager.getInstance().luquConfig(bean, new LuquConfigObserver(TestEnterSchoolActivity.this, TestEnterSchoolActivity.this), TestEnterSchoolActivity.this);
        }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void publish(RefreshUserInfo userInfo) {
        try {
            if (userInfo.updateUserReqBean != null) {
                // The score is shown with the suffix "分" and also stored in config. An event
                // without updateUserReqBean changes nothing, and any exception is printed and
                // leaves the screen as it was.
                gradeText.setText(userInfo.updateUserReqBean.score + "分");
                config.score = userInfo.updateUserReqBean.score;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MineInfoRepBean userDetailInfo = GlobleApplication.instance.userDetailInfo;
            // Only an explicit isVip of 0 shows ExitPayDialog; a VIP user or a missing
            // userDetailInfo closes the screen directly. True is returned either way, so the
            // default back handling does not run.
            if (userDetailInfo != null && userDetailInfo.isVip == 0) {
                ExitPayDialog.show(this, new ClickDispatcher(this, 4));
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The batch click listener; the batch picker reaches this screen through host.
     */
    public abstract static class BatchCallback extends DebouncedClickListener {
        public final TestEnterSchoolActivity host;

        public BatchCallback(TestEnterSchoolActivity host) {
            this.host = host;
        }
    }
}
