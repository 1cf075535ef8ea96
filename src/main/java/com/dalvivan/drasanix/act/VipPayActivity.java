/*
 * Shows the membership purchase screen: the user's avatar and phone, the current membership
 * status, a carousel of recharge plans and a choice between WeChat (payWay 1) and Alipay (payWay
 * 2). loadRechargeList fetches the plans for the current payWay into chargeList, which the
 * carousel adapter wraps, and preselects the first plan's recId in the shared requestBean; pay
 * then sends that same requestBean to create an order. PayRunnable pays the Alipay order string
 * from payResp through PayTask and hands the result map to PayResultHandler, which reloads the
 * plans and posts RefreshUserInfo on success. EventBus events reload the plans or close the screen
 * after login.
 */
package com.dalvivan.drasanix.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.CallbackDispatcher;
import app.callback.ClickDispatcher;
import app.callback.PickerCallbackListener;
import app.callback.ClickHandler2;
import app.callback.VipPayCallback;
import app.callback.VipRechargeClickListener;

import app.dialog.ExitPayDialog;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.adapter.CommonSingleItemAdapter;
import com.dalvivan.drasanix.dialog.VipXyDialog;
import com.dalvivan.drasanix.netbean.ChargeListResp;
import com.dalvivan.drasanix.netbean.CommonReqBean;
import com.dalvivan.drasanix.netbean.PayResp;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.netbean.RefreshVipPayEvent;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;
import com.dalvivan.drasanix.wiget.RecyclerCoverFlow;

import app.util.DebouncedClickListener;
import app.util.NetworkUtil;

import ui.base.BaseActivity;

import app.event.LoginFinishEvent;
import log.LogUtil;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员开通
 */
public class VipPayActivity extends BaseActivity {

    public static final int RESERVED_ZERO = 0;
    public ImageView avatarView;

    public TextView phoneText;
    public TextView vipStatusText;
    public Button confirmButton;
    public CheckBox agreementCheck;
    public TextView agreementText;
    public View weixinCheck;
    public View alipayCheck;
    public View indicator1;
    public View indicator2;
    public View indicator3;
    /**
     * Order response whose aliOrderString PayRunnable reads; it must be set before that runnable
     * runs.
     */
    public PayResp payResp;

    public CommonSingleItemAdapter chargeAdapter;

    /**
     * One request object shared by loadRechargeList and pay, so the recId chosen while loading
     * plans is the one sent when paying; userId and payWay are refreshed on each call.
     */
    public CommonReqBean requestBean = new CommonReqBean();

    /**  1微信支付 2支付宝支付 */
    public int payWay = 2;
    /**
     * Backing list handed to the carousel adapter in initView; it is refilled in place so the
     * adapter keeps seeing the same instance.
     */
    public ArrayList<ChargeListResp.RechargeListBean> chargeList = new ArrayList<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public final boolean needsEventBus() {
        return true;
    }

    @Override
    public final void initData() {
        // With no user detail loaded the avatar and phone views keep their layout defaults; load
        // failures are caught and only printed.
        if (GlobleApplication.instance.userDetailInfo != null) {
            try {
                Glide.with(this)
                        .load(GlobleApplication.instance.userDetailInfo.avatar)
                        .error(R.drawable.mine_logo)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(avatarView);
                phoneText.setText("用户 " + GlobleApplication.instance.userDetailInfo.telphone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Debounced so a double tap sends only one pay request.
        confirmButton.setOnClickListener(new PayClickListener(this) {
            @Override
            public void onSingleClick(View v) {
                // Paying needs the agreement box ticked; otherwise the agreement dialog is shown
                // instead and no request is sent.
                if (!agreementCheck.isChecked()) {

                    VipXyDialog dialog=new VipXyDialog(VipPayActivity.this);
                    dialog.setOnDialogClickListener(new PickerCallbackListener(this,dialog,4));
                    // attach popup info and show the popup unless it is already showing or dismissing
                    dialog.popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    // The popup is shown only when its host activity still exists and is not
                    // finishing.
                    Activity activity = com.lxj.xpopup.util.XPopupUtils.context2Activity(dialog);
                    if (activity != null && !activity.isFinishing()) {
                        if (dialog.popupInfo == null) {
                            throw new IllegalArgumentException("popupInfo is null, if your popup object is reused, do not set isDestroyOnDismiss(true) !");
                        }
                        int status = dialog.popupStatus;
                        // Status values 2 and 4 are left alone; any other status is set to 2 and
                        // the show task is posted to the content view, unless the popup's dialog
                        // is already on screen.
                        if (status != 2 && status != 4) {
                            dialog.popupStatus = 2;
                            Dialog popupDialog = dialog.dialog;
                            if (popupDialog == null || !popupDialog.isShowing()) {
                                dialog.getActivityContentView().post(new com.lxj.xpopup.core.BottomPopupView.ShowTask(dialog));
                            }
                        }
                    }
                }else{
                    pay(VipPayActivity.this);
                }
            }
        });
        loadRechargeList();
    }

    public final void loadRechargeList() {
        // Without a network the call returns silently and the screen keeps its previous plans.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            requestBean.userId = userInfo.userId;
        }
        // The plan list depends on the payment method, so the current payWay is sent; switching
        // methods alone does not reload it.
        requestBean.payWay = payWay;
        NetUserManager.getInstance().rechargeList(requestBean, new ApiGaoObserver<ChargeListResp>(this, true) {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(ChargeListResp bean) {
                // isVip of 1 shows the expiry time from vipTime; any other value shows the
                // not-yet-member text.
                vipStatusText.setText(bean.isVip == 1 ? "会员状况: " + bean.vipTime : "会员状况: 暂未开通会员");
                if (bean.rechargeList.size() > 0) {
                    // The first plan becomes the default purchase; recId arrives as a string, so a
                    // non-numeric value would throw here.
                    requestBean.recId = Integer.parseInt(bean.rechargeList.get(0).recId);
                    // Months are shown as whole years by integer division, e.g. 24 gives 2 and 36
                    // gives 3, while 6 would give 0.
                    confirmButton.setText(getString(R.string.pay_vip_btn, bean.rechargeList.get(0).months / 12));
                }
                // Clearing and refilling the same list keeps the adapter bound to it; an empty
                // plan list leaves the earlier recId and button text unchanged.
                chargeList.clear();
                chargeList.addAll(bean.rechargeList);
                if (chargeAdapter != null) {
                    chargeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int statusCode, String reqMessage) {
                super.onFail(statusCode, reqMessage);
            }
        }, this);
    }

    @Override
    public void initView(View rootView) {
        setupToolbarWithRightText("会员开通");
        // The guard avoids registering twice, which EventBus rejects, in case the base class
        // already registered because needsEventBus returns true.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        avatarView = rootView.findViewById(R.id.mine_avater);
        phoneText = rootView.findViewById(R.id.register_tv_num);
        vipStatusText = rootView.findViewById(R.id.mine_user_info);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        agreementCheck = rootView.findViewById(R.id.cb_agreement);
        agreementText = rootView.findViewById(R.id.tv_xy);
        weixinCheck = rootView.findViewById(R.id.vip_check_weixin);
        alipayCheck = rootView.findViewById(R.id.vip_check_alipay);
        indicator1 = rootView.findViewById(R.id.indicator1);
        indicator2 = rootView.findViewById(R.id.indicator2);
        indicator3 = rootView.findViewById(R.id.indicator3);
        // The two payment options act as a radio pair: each click highlights one, resets the other
        // and records payWay for the next load or pay call.
        weixinCheck.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                weixinCheck.setBackgroundResource(R.drawable.vip_pay_check_ed);
                alipayCheck.setBackgroundResource(R.drawable.vip_pay_check_default);
                payWay = 1;
            }
        });
        alipayCheck.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                alipayCheck.setBackgroundResource(R.drawable.vip_pay_check_ed);
                weixinCheck.setBackgroundResource(R.drawable.vip_pay_check_default);
                payWay = 2;
            }
        });
        // Tapping the agreement text is handled by ClickHandler2 with code 1.
        agreementText.setOnClickListener(new ClickHandler2(this,1));

        RecyclerCoverFlow recyclerCoverFlow=findViewById(R.id.recyclerView);
        // The adapter wraps chargeList itself, so later clear and addAll calls on that list appear
        // after notifyDataSetChanged.
        chargeAdapter = new CommonSingleItemAdapter<>(R.layout.item_vip_pay, chargeList);

        recyclerCoverFlow.setOnItemSelectedListener(new ClickDispatcher(this,5));
        recyclerCoverFlow.setAdapter(chargeAdapter);
        chargeAdapter.setOnItemClickListener( new VipRechargeClickListener(this));
    }

    /**
     * Runs a blocking Alipay payment; PayTask.payV2 waits for the payment to finish, so this
     * belongs on a worker thread, and the result map is sent back through payResultHandler.
     */
    public static class PayRunnable implements Runnable{
      private final VipPayActivity activity;
        public PayRunnable(VipPayActivity activity){
            this.activity=activity;
        }
        @Override
        public void run() {
            // Copies the order string from the latest payResp; a null payResp would throw here.
            activity.orderString=activity.payResp.aliOrderString;
            PayTask alipay = new PayTask(activity);
            // The second argument lets the Alipay SDK show its loading UI while paying.
            Map<String, String> result = alipay.payV2(activity.orderString, true);

            Message msg = new Message();
            // Tagged with payMsgWhat (100), though handleMessage does not check the tag.
            msg.what = activity.payMsgWhat;
            msg.obj = result;
            activity. payResultHandler.sendMessage(msg);
        }
    }

   /**
    * Built as a field of the activity without a Looper argument, so it posts to the thread that
    * constructs the activity, and handleMessage runs there.
    */
   public static class PayResultHandler extends Handler {
      private final VipPayActivity activity;
        public PayResultHandler(VipPayActivity activity){
            this.activity=activity;
        }
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> payResult = (Map<String, String>) msg.obj;

            LogUtil.log("支付宝支付结果=" + payResult.toString());

            // Only resultStatus "9000" counts as paid; any other status or a missing key leaves
            // the screen untouched.
            if (payResult.containsKey("resultStatus")) {
                if (payResult.get("resultStatus").equals("9000")) {
                    // 支付成功
                    activity.loadRechargeList();
                    //更新用户信息
                    EventBus.getDefault().post(new RefreshUserInfo(true));
                }
            }
        }
    }

    public String orderString = "";
    /**
     * Field initializers capture this activity at construction, before any view exists.
     */
    public PayRunnable payRunnable = new PayRunnable(this);
    public int payMsgWhat = 100;
    public PayResultHandler payResultHandler = new PayResultHandler(this);

    /**
     * Static so listener objects that hold only the activity can start a payment; it sends the
     * shared requestBean with the recId chosen by the last plan load or selection.
     */
    public static void pay(VipPayActivity activity) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        PhoneLoginRePBean userInfo = GlobleApplication.instance.userInfo;
        if (userInfo != null) {
            activity.requestBean.userId = userInfo.userId;
        }
        // Copies the payment method chosen at click time into the order request.
        activity.requestBean.payWay = activity.payWay;
        NetUserManager.getInstance().pay(activity.requestBean, new VipPayCallback(activity, activity), activity);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted and an exit confirmation dialog is shown instead; returning true
        // stops the default back handling, so the activity is not finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitPayDialog.show(this, new CallbackDispatcher(this, 6));
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(RefreshVipPayEvent event) {
        loadRechargeList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(LoginFinishEvent event) {
        LogUtil.log("devuser", "login finishEvent=");
        // Closes this screen once a login has completed.
        finish();
    }
    @Override
    public final Activity getHostActivity() {
        return this;
    }

    /**
     * The pay button listener; the agreement dialog reaches this screen through activity.
     */
    public abstract static class PayClickListener extends DebouncedClickListener {
        /**
         * Held so callbacks created inside the click handler, such as the agreement dialog
         * listener, can call back into this screen.
         */
        public final VipPayActivity activity;

        public PayClickListener(VipPayActivity activity) {
            this.activity = activity;
        }
    }
}
