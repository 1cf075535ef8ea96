/*
 * Start-up screen that activates the device with the server before opening MainActivity. If the
 * declaration preference is set, it asks OaidHelper for the ids; otherwise it first shows a dialog
 * that cannot be cancelled, with links to the user agreement and privacy policy. onIdsValid builds
 * the activation request and asks whether the phone state may be read. prepareRequest optionally
 * adds the device ids and calls activate2. Success stores the reply in GlobleApplication and moves
 * to MainActivity; failure runs initData again, so the whole sequence starts over.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import text.TextBuilder;

import app.callback.ChoiceCallback;
import app.callback.ClickHandler2;
import app.callback.LoadingCallback;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.ActiveRepBean;
import com.dalvivan.drasanix.netbean.ActiveRequestBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;

import ui.base.BaseActivity;

import app.dialog.ClickDispatcher;
import app.dialog.DialogConfirmListener;
import app.dialog.MainDialog;
import app.dialog.PrivacyPolicyClick;
import app.dialog.TypeBDialog;
import app.dialog.UserAgreementClick;

import app.util.ClickableLinkSpan;
import app.util.ClickableSpanMovement;
import app.util.OaidHelper;
import app.util.PrefsUtil;

import screen.ScreenUtils;

public class LoadingActivity extends BaseActivity implements OaidHelper.IdsListener {
    public static final int defaultCode = 0;
    public OaidHelper loader;
    public int attemptCount = 0;
    /**
     * Same library name that GlobleApplication loads in onCreate.
     */
    public String libName = "msaoaidsec";
    public String extraText = "";

    /**
     * bool true also reads the device ids into imei; false sends the request without imei. Both
     * paths store false under "sp_key_permissions_token" before activating.
     */
    public static void prepareRequest(LoadingActivity loadingActivity, ActiveRequestBean activeRequestBean, Boolean bool) {
        String imei;
        if (bool.booleanValue()) {
            PrefsUtil.putBooleanPref(GlobleApplication.instance.getApplicationContext(), "sp_key_permissions_token", false);
            String slotDeviceId = "";
            String deviceId = "";
            try {
                // Any exception here, for example when the phone-state permission is missing, is
                // caught and leaves both ids empty.
                TelephonyManager telephonyManager = (TelephonyManager) loadingActivity.getSystemService(TELEPHONY_SERVICE);
                String id0 = telephonyManager.getDeviceId(0);
                String id = telephonyManager.getDeviceId();
                slotDeviceId = id0 == null ? "" : id0.trim();
                deviceId = id == null ? "" : id.trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Two different device ids are sent comma separated
            if (!TextUtils.isEmpty(slotDeviceId) && !TextUtils.isEmpty(deviceId)) {
                if (slotDeviceId.equals(deviceId)) {
                    imei = deviceId;
                } else {
                    imei = TextBuilder.build(slotDeviceId, ",", deviceId);
                }
            } else {
                imei = deviceId;
            }
            activeRequestBean.imei = imei;
            loadingActivity.activate2(activeRequestBean);
            return;
        }
        PrefsUtil.putBooleanPref(GlobleApplication.instance.getApplicationContext(), "sp_key_permissions_token", false);
        loadingActivity.activate2(activeRequestBean);
    }

    @Override
    public final void initData() {
        this.loader = new OaidHelper(this, this.libName);
        // When this flag is true the declaration dialog is skipped and the ids are requested
        // straight away.
        if (PrefsUtil.getBooleanPref(GlobleApplication.instance.getApplicationContext(), "sp_key_decalre_token", false)) {
            this.loader.requestIds(this);
            return;
        }
        ClickHandler2 clickHandler2 = new ClickHandler2(this, 0);
        TypeBDialog typeBDialog = new TypeBDialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_declare_layout, null);
        Button button = (Button) inflate.findViewById(R.id.btn_left);
        Button button2 = (Button) inflate.findViewById(R.id.btn_confirm);
        TextView textView = (TextView) inflate.findViewById(R.id.dialog_content2);
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(GlobleApplication.instance.getString(R.string.loading_tip_content2));
            ClickableLinkSpan userAgreementClick = new UserAgreementClick();
            userAgreementClick.setColors(Color.parseColor("#66A7FF"), Color.parseColor("#66A7FF"));
            try {
                // Offsets are fixed character positions in loading_tip_content2 (7–13 and 14–20),
                // so editing that text moves the links. Each span has its own try, so an
                // out-of-range offset drops only that link.
                spannableStringBuilder.setSpan(userAgreementClick, 7, 13, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ClickableLinkSpan privacyPolicyClick = new PrivacyPolicyClick();
            privacyPolicyClick.setColors(Color.parseColor("#66A7FF"), Color.parseColor("#66A7FF"));
            try {
                spannableStringBuilder.setSpan(privacyPolicyClick, 14, 20, 17);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            textView.setText(spannableStringBuilder);
            // Without this movement method, the clickable spans would not react to taps.
            textView.setMovementMethod(ClickableSpanMovement.obtain());
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Both buttons share one handler and the dialog, so whatever either choice does is decided
        // in ClickHandler2.
        button.setOnClickListener(new DialogConfirmListener(clickHandler2, typeBDialog, 0));
        button2.setOnClickListener(new ClickDispatcher(clickHandler2, typeBDialog, 0));
        typeBDialog.setContentView(inflate);
        // Not cancelable: back or an outside tap cannot close it, so a button must be pressed to
        // go on.
        typeBDialog.setCancelable(false);
        // 17 is Gravity.CENTER; the width below leaves 50dp in total, and -2 is WRAP_CONTENT
        // height.
        typeBDialog.getWindow().getAttributes().gravity = 17;
        WindowManager.LayoutParams attributes = typeBDialog.getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50.0f);
        attributes.height = -2;
        attributes.dimAmount = 0.5f;
        typeBDialog.getWindow().setAttributes(attributes);
        typeBDialog.show();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_loading;
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    public final void activate2(ActiveRequestBean activeRequestBean) {
        NetUserManager.getInstance().activate(activeRequestBean, new ApiGaoObserver(this, true) {
            public final void onFail(int i, String str) {
                super.onFail(i, str);
                // Each failure reruns initData, which either requests the ids again and shows the
                // device-info dialog again, or shows the declaration dialog again.
                LoadingActivity.this.initData();
            }

            public final void onSuccess(Object obj) {
                ActiveRepBean activeRepBean = (ActiveRepBean) obj;
                // Replaces the application's activation data before MainActivity starts, so
                // MainActivity sees the new reply.
                GlobleApplication.instance.activeInfo = activeRepBean;
                LoadingActivity activity = LoadingActivity.this;
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        }, this);
    }

    /**
     * The ids are in: builds the activation request and asks whether the phone state may be read
     * for it. Confirming asks for the permission (ChoiceCallback), declining activates without it
     * (LoadingCallback).
     */
    @Override
    public final void onIdsValid(String oaid) {
        ActiveRequestBean bean = new ActiveRequestBean();
        bean.phoneType = "Android";
        // The persistent random id created in GlobleApplication, not a hardware id.
        bean.deviceNumber = GlobleApplication.instance.toolId;
        bean.phoneModel = Build.MODEL;
        bean.oaid = oaid;
        bean.systemVersion = "Android " + Build.VERSION.RELEASE;
        bean.brand = Build.BRAND;
        if (GlobleApplication.instance.userInfo != null) {
            bean.userId = GlobleApplication.instance.userInfo.userId;
        }
        MainDialog.Builder builder = new MainDialog.Builder(this);
        builder.titleText = "设备信息";
        builder.content = "读取手机状态用于识别设备，保障账号安全";
        // The request object is handed to both callbacks, so whichever button is pressed sends the
        // same prepared fields.
        builder.confirmListener = new ChoiceCallback(this, bean, defaultCode);
        builder.leftListener = new LoadingCallback(this, bean);
        builder.build().show();
    }

    /**
     * Empty: all of this screen's UI is built in initData.
     */
    public void initView(View view) {
    }
}
