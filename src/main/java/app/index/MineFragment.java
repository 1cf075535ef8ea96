/*
 * Builds the profile tab. onCreateView inflates the layout, caches its views and attaches click
 * listeners that each receive this fragment. onActivityCreated fills the header from the
 * application's cached user, wires the remaining listeners and requests profile details.
 * loadMineInfo sends the user id, if there is one, to NetUserManager.mineInfo; on success it
 * stores the response in mineInfo, in the application's userDetailInfo and in preferences, then
 * fills the text views. EventBus events rerun either the request or the header redraw while the
 * view exists, and the listeners read mineInfo at click time.
 */
package app.index;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.MineInfoRepBean;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.MineRefreshEvent;
import log.LogUtil;
import app.util.NetworkUtil;
import app.util.PrefsUtil;
import ui.base.BaseFragment;

public class MineFragment extends BaseFragment {
    public View loginLayout;
    /**
     * Copy of GlobleApplication.instance.userInfo taken on each refreshLoginView call; null
     * selects the logged-out header.
     */
    public PhoneLoginRePBean loginUser;
    public ImageView avatarView;
    public TextView gradeTitleText;
    public TextView userInfoText;
    public TextView phoneNumText;
    public TextView vipExpireText;
    public TextView zhiyuanNameText;
    public TextView zhiyuanSubjectText;
    public TextView zhiyuanKaopuPercent;
    public TextView msgCountText;
    /**
     * Starts as an empty bean rather than null, so listeners reading it before the first
     * successful load get default field values.
     */
    public MineInfoRepBean mineInfo = new MineInfoRepBean();
    public View getAllView;
    public View notificationView;
    public View helpView;
    public View collectionView;
    public View settingsView;
    public View feedbackView;
    public View serviceView;

    public MineFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView, so subscriptions exist
        // only while the cached views do. The check avoids EventBus rejecting a duplicate
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View rootView = inflater.inflate(R.layout.fragment_four, container, false);

        loginLayout = rootView.findViewById(R.id.ll_mine_to_login);
        helpView = rootView.findViewById(R.id.mine_help);
        feedbackView = rootView.findViewById(R.id.mine_feedback);
        collectionView = rootView.findViewById(R.id.mine_collection);
        serviceView = rootView.findViewById(R.id.mine_service);
        settingsView = rootView.findViewById(R.id.mine_settings);
        View mine_ring = rootView.findViewById(R.id.mine_ring);

        phoneNumText = rootView.findViewById(R.id.register_tv_num);
        msgCountText = rootView.findViewById(R.id.tv_msg_count);

        userInfoText = rootView.findViewById(R.id.mine_user_info);
        avatarView = rootView.findViewById(R.id.mine_avater);

        getAllView = rootView.findViewById(R.id.mine_get_all);
        notificationView = rootView.findViewById(R.id.mine_notification);
        gradeTitleText = rootView.findViewById(R.id.mine_grade_title_content);
        vipExpireText = rootView.findViewById(R.id.card_des2);
        TextView cardBtnLft = rootView.findViewById(R.id.card_btn);

        zhiyuanNameText = rootView.findViewById(R.id.zhiyuan_name);
        zhiyuanSubjectText = rootView.findViewById(R.id.zhiyuan_xuanke);
        zhiyuanKaopuPercent = rootView.findViewById(R.id.zhiyuan_kaopu_percent);

        // These listeners, like the ones set in onActivityCreated, hold this fragment and read its
        // fields when clicked, not when attached.
        rootView.findViewById(R.id.card_btn).setOnClickListener(new VipPayClickListener(this));

        rootView.findViewById(R.id.mine_share).setOnClickListener(new PayDialogClickListener(this));

        rootView.findViewById(R.id.mine_change).setOnClickListener(new MyGradeClickListener(this));

        rootView.findViewById(R.id.zhiyuan_ll).setOnClickListener(new PreviewZhiyuanClickListener(this));

        return wrapContent(inflater, rootView, getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so every cached view used below is already assigned. The header
        // is drawn from the cached user first and then overwritten if loadMineInfo succeeds.
        super.onActivityCreated(savedInstanceState);

        LogUtil.info("mine Fragment onActivityCreated");

        refreshLoginView();

        notificationView.setOnClickListener(new NotificationClickListener(this));
        getAllView.setOnClickListener(new MyVoluntoryClickListener(this));
        loginLayout.setOnClickListener(new UserInfoClickListener(this));
        collectionView.setOnClickListener(new MyCollectionClickListener(this));
        feedbackView.setOnClickListener(new FeedbackClickListener(this));
        serviceView.setOnClickListener(new MeiqiaServiceClickListener(this));
        helpView.setOnClickListener(new HelpCenterClickListener(this));
        settingsView.setOnClickListener(new SettingsClickListener(this));

        loadMineInfo();
    }

    /**
     * Draws the header only from the application-wide user object, never from mineInfo, so it can
     * run before any request finishes.
     */
    public void refreshLoginView() {
        loginUser = GlobleApplication.instance.userInfo;
        LogUtil.info("mine 登录检查=" + loginUser);
        if (loginUser != null) {
            Glide.with(this)
                    .load(loginUser.avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.mine_logo)
                    .into(avatarView);
            // A non-empty phone number takes precedence: phneNum "" with nickName "abc" shows "用户
            // abc".
            phoneNumText.setText("用户 " + (TextUtils.isEmpty(loginUser.phneNum) ? loginUser.nickName : loginUser.phneNum));
            // For a VIP this leaves the label with nothing after it; only loadMineInfo fills in
            // vipTime.
            vipExpireText.setText("会员到期: " + (loginUser.isVip == 1 ? "" : "暂未开通"));
        } else {
            Glide.with(this)
                    .load(R.drawable.mine_logo)
                    .error(R.drawable.mine_logo)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(avatarView);
            phoneNumText.setText("点击登录");
            // The logged-in branch leaves userInfoText alone because loadMineInfo fills it;
            // clearing the drawables removes the edit icon that loadMineInfo adds.
            userInfoText.setText("查看更多信息");
            userInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            vipExpireText.setText("会员到期:暂未开通");
        }
    }

    /**
     * A RefreshUserInfo event refetches from the server. A PhoneLoginRePBean event only redraws
     * from GlobleApplication.instance.userInfo and ignores the event object itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshUserInfo event) {
        loadMineInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(PhoneLoginRePBean event) {
        refreshLoginView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(MineRefreshEvent event) {
        // Makes no change to the view; it throws NullPointerException when msgCountText is unset
        // and otherwise returns.
        if (msgCountText == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the main-thread handlers from running against views that no longer exist;
        // onCreateView registers again when the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    public void loadMineInfo() {
        // Without a network the call returns silently, and mineInfo and the views keep their
        // previous values.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        CommonReqBean commonReqBean = new CommonReqBean();
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        // When logged out, userId is left at the bean's default and the request still goes out.
        if (userInfo != null) {
            commonReqBean.userId = userInfo.userId;
        }
        NetUserManager.getInstance().mineInfo(commonReqBean, new ApiGaoObserver<MineInfoRepBean>(getActivity(), true) {

            @Override
            public void onSuccess(MineInfoRepBean baseModel) {
                // mineInfo is replaced before the userId check, so even a response with userId 0
                // becomes what the click listeners read.
                mineInfo = baseModel;
                // A userId of 0 skips the application cache, the preference write and every view
                // update below.
                if (mineInfo.userId != 0) {
                    GlobleApplication.instance.userDetailInfo = baseModel;
                    PrefsUtil.putObjectPref(GlobleApplication.instance.getApplicationContext(), "sp_key_user_detail_info", mineInfo);
                    // Glide errors are caught and printed, so a failed avatar load does not stop
                    // the text fields from updating.
                    try {
                        RequestBuilder<Drawable> apply = Glide.with(MineFragment.this)
                                .load(mineInfo.avatar)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .error(R.drawable.mine_logo);
                        apply.into(avatarView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    phoneNumText.setText("用户 " + (TextUtils.isEmpty(mineInfo.telphone) ? mineInfo.nickName : mineInfo.telphone));
                    // String concatenation prints null fields literally: grade "G3", cityName "C"
                    // and school null give "G3 / C / null".
                    userInfoText.setText(mineInfo.grade + " / " + mineInfo.cityName + " / " + mineInfo.school);
                    userInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mine_edit, 0);
                    gradeTitleText.setText(mineInfo.score + "分 " + mineInfo.firstSubjects + "/" + mineInfo.toSubjects);
                    if (baseModel.voluntaryData != null) {
                        // Each setText group has its own try, so a failure in the subject line
                        // still lets the title and rate be set.
                        try {
                            zhiyuanSubjectText.setText(mineInfo.voluntaryData.score + "分 " + mineInfo.voluntaryData.firstSubjects + "/" + mineInfo.voluntaryData.toSubjects + " " + mineInfo.voluntaryData.levelName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            zhiyuanNameText.setText(mineInfo.voluntaryData.title);
                            zhiyuanKaopuPercent.setText(mineInfo.voluntaryData.rate + "%");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Without voluntaryData the card gets fixed placeholders, and "志愿" + 1
                        // renders as "志愿1".
                        zhiyuanSubjectText.setText("---分 -/-/- --");
                        zhiyuanNameText.setText("志愿" + 1);
                        zhiyuanKaopuPercent.setText("--%");
                    }
                    // Unlike refreshLoginView, this branch appends vipTime for a VIP.
                    vipExpireText.setText("会员到期: " + (mineInfo.isVip == 1 ? mineInfo.vipTime : "暂未开通"));
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // A failure only logs the message; mineInfo and the views keep their previous
                // values.
                super.onFail(code, msg);
                LogUtil.info("register,onFailure=" + msg);
            }
        }, this);
    }
}
