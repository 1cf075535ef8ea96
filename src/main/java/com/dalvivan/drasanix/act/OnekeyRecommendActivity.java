/*
 * Shows the user's score profile, requests a one-key recommendation and forwards its option lists
 * to ZhiyuanMoniActivity. initData reads an IndexRepBean from the intent, shows it, and sends a
 * OnekeyRecommendReqBean through NetUserManager.onekeyRecommend with a RecommendObserver that
 * receives this activity. The confirm handler reads recommendResult and does nothing while it is
 * null. RefreshUserInfo events copy an updated score and subjects into indexBean and the header
 * text. EventBus registration happens in initView and is undone in onDestroy.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.RecommendObserver;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import ui.base.BaseActivity;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.IndexRepBean;
import com.dalvivan.drasanix.netbean.OnekeyRecommendRepBean;
import com.dalvivan.drasanix.netbean.OnekeyRecommendReqBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.netbean.UpdateUserReqBean;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.wiget.CircularProgressView;
import com.dalvivan.drasanix.wiget.MySeekBar;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnekeyRecommendActivity extends BaseActivity {

    public MySeekBar seekBarFirst;
    public MySeekBar seekBarSecond;
    public MySeekBar seekBarSixth;
    public MySeekBar seekBarThird;
    public MySeekBar seekBarSeventh;

    public CircularProgressView progressView;
    public TextView wenText;
    public TextView chongText;
    public TextView schoolText;
    public Button confirmButton;
    public TextView userInfoText;
    /**
     * Null means there is nothing to forward, so the confirm button ignores taps.
     */
    public OnekeyRecommendRepBean recommendResult;
    /**
     * Shown in the header, copied into the recommendation request, forwarded to the next screen,
     * and updated by RefreshUserInfo events.
     */
    public com.dalvivan.drasanix.netbean.IndexRepBean indexBean;

    @Override
    public void initView(View rootView) {
        setupSimpleToolbar("一键智能推荐");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        seekBarFirst = rootView.findViewById(R.id.one_key_myseekbar1);
        seekBarSecond = rootView.findViewById(R.id.one_key_myseekbar2);
        seekBarSixth = rootView.findViewById(R.id.one_key_myseekbar6);
        seekBarThird = rootView.findViewById(R.id.one_key_myseekbar3);
        seekBarSeventh = rootView.findViewById(R.id.one_key_myseekbar7);
        progressView = rootView.findViewById(R.id.circle_progress_view);

        wenText = rootView.findViewById(R.id.one_key_wen);
        chongText = rootView.findViewById(R.id.one_key_chong);
        schoolText = rootView.findViewById(R.id.one_key_school);
        userInfoText = rootView.findViewById(R.id.mine_user_info);
        // Tapping the score header opens MyGradeActivity.
        userInfoText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View view) {
                Intent intent = new Intent(OnekeyRecommendActivity.this, MyGradeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_one_key_recommend;
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        indexBean = (com.dalvivan.drasanix.netbean.IndexRepBean) intent.getSerializableExtra("mIndexRepBean");

        if (indexBean != null) {
            try {
                // Example: score 600 gives "600分 first / to level"; any failure while building the
                // text is only printed, and the header keeps its layout text.
                userInfoText.setText(indexBean.score + "分 " + indexBean.firstSubjects + " / " + indexBean.toSubjects + " " + indexBean.levelName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onSingleClick(View view) {
                if (recommendResult == null) {
                    return;
                }
                Intent intent = new Intent(OnekeyRecommendActivity.this, ZhiyuanMoniActivity.class);
                // The casts satisfy putExtra's Serializable overload; the list objects must really
                // be Serializable at run time, or putting them into the intent fails.
                intent.putExtra("chooseConfigs", (Serializable) recommendResult.chooseConfigs); // 选项数据
                intent.putExtra("provinceList", (Serializable) recommendResult.provinceList);
                intent.putExtra("specialList", (Serializable) recommendResult.specialList);
                // Without index data the next screen receives only the three option lists.
                if (indexBean != null) {
                    intent.putExtra("mIndexRepBean", indexBean);
                }
                startActivity(intent);
            }
        });
        // 获取一键智能推荐结果
        if (NetworkUtil.isConnected()) {
            OnekeyRecommendReqBean onekeyRecommendReqBean = new OnekeyRecommendReqBean();
            PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
            if (userInfo != null) {
                onekeyRecommendReqBean.userId = userInfo.userId;
            }
            // Without index data the request carries at most the user id.
            if (indexBean != null) {
                onekeyRecommendReqBean.firstSubjects = indexBean.firstSubjects;
                onekeyRecommendReqBean.toSubjects = indexBean.toSubjects;
                onekeyRecommendReqBean.levelName = indexBean.levelName;
                onekeyRecommendReqBean.score = indexBean.score;
            }
            NetUserManager.getInstance().onekeyRecommend(onekeyRecommendReqBean, new RecommendObserver(this, this), this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshUserInfo s) {
        try {

            UpdateUserReqBean updateUserReqBean = s.updateUserReqBean;
            // Events without update data are ignored. The level name is never overwritten here, so
            // the header keeps the old one, or shows nothing when indexBean is null.
            if (updateUserReqBean != null) {
                if (indexBean != null) {
                    // Updating indexBean means a later confirm forwards the new score and
                    // subjects, but the recommendation is not fetched again.
                    indexBean.score = updateUserReqBean.score; // 分数
                    indexBean.firstSubjects = updateUserReqBean.firstSubjects; // 首选
                    indexBean.toSubjects = updateUserReqBean.toSubjects; // 次选
                }
                userInfoText.setText(s.updateUserReqBean.score + "分 " + s.updateUserReqBean.firstSubjects + " / " + s.updateUserReqBean.toSubjects + " " + (indexBean != null ? indexBean.levelName : ""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final Activity getActivity() {
        return this;
    }
}
