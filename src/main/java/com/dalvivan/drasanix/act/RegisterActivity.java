/*
 * Runs a sign-in screen with three routes: phone number plus SMS code, WeChat authorization and QQ
 * authorization, each blocked until the privacy checkbox is ticked. initView binds the views,
 * builds the linked privacy text and creates the QQ listener. initData then wires the field
 * watchers and click handlers. Phone login goes through netRequest. Third-party logins return as
 * EventBus events, ThirdLoginReqBean or QQInfo, and both end in doThirdLogin. onActivityResult
 * routes results from the QQ SDK's screens to a listener. The activity registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.dalvivan.drasanix.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.callback.AgreementClickListener;
import app.callback.PhoneLoginObserver;
import app.callback.RegisterObserver;
import app.callback.RegisterPrivacyClickListener;
import app.event.LoginFinishEvent;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.netbean.PhoneLoginRePBean;
import com.dalvivan.drasanix.netbean.PhoneLoginReqBean;
import com.dalvivan.drasanix.netbean.QQInfo;
import com.dalvivan.drasanix.netbean.SmsRequestBean;
import com.dalvivan.drasanix.netbean.ThirdLoginReqBean;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.dalvivan.drasanix.request.NetUserManager;
import ui.base.BaseActivity;
import com.dalvivan.drasanix.wiget.MyEditText;
import app.social.QQLoginListener;
import app.util.ClickableLinkSpan;
import app.util.ClickableSpanMovement;
import app.util.DebouncedClickListener;
import app.util.NetworkUtil;
import app.util.PrefsUtil;
import app.util.ShareAppIds;
import app.util.SoftKeyboardResizer;
import sdkcommon.SdkConfig;
import sdkcommon.UiListenerManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.RandomAccessFile;

import connect.QQAuth;

import toast.ToastUtil;
import log.LogUtil;
import text.TextBuilder;
import qqsdk.UiError;
import qqsdk.UiListener;
import qqapi.TencentClient;
import sdklog.SdkLog;
import sdkutil.FileUtil;
import sdkutil.JsonUtil;
import sdkutil.TencentOpenManager;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public Button confirmButton;
    /**
     * Created once in initView from the application's TencentClient. It is passed to every QQ
     * login in netRequestQQ, and onActivityResult uses it when the SDK has no listener for the
     * request's action.
     */
    public QQLoginListener iUiListener;
    public CheckBox privacyCheckBox;
    public TextView privacyText;
    public View qqLoginView;
    public View weixinLoginView;
    public TextView getSmsCodeView;
    public MyEditText phoneEdit;
    public MyEditText smsCodeEdit;
    /**
     * Null until the WeChat button is first pressed; netRequestWX replaces it with a fresh
     * instance on every press.
     */
    public IWXAPI wxApi;

    public RegisterActivity() {
        new JSONArray();
    }

    /**
     * Sends a third-party login stamped with this device's id. When isNetworkAvailable is false it
     * returns at once, and this method shows nothing. Both publish handlers end here, so the
     * success handling below serves WeChat and QQ alike.
     */
    public final void doThirdLogin(ThirdLoginReqBean reqBean) {
        if (!NetworkUtil.isNetworkAvailable()) return;
        reqBean.deviceNumber = GlobleApplication.instance.toolId;
        NetUserManager.getInstance().thirdLogin(reqBean, new ApiGaoObserver<PhoneLoginRePBean>(this, true) {
            @Override
            public void onSuccess(PhoneLoginRePBean phoneLoginReBean) {
                ToastUtil.show(RegisterActivity.this, "登录成功");
                // The order matters: the response is written to preferences under sp_key_user_info
                // first, then the application reloads its cached user, and only then are
                // subscribers told.
                PrefsUtil.putObjectPref(GlobleApplication.instance.getApplicationContext(), "sp_key_user_info", phoneLoginReBean);
                GlobleApplication.instance.loadCachedUser();
                // The result goes to any EventBus subscriber of PhoneLoginRePBean. This activity
                // subscribes only to ThirdLoginReqBean and QQInfo, so it never receives its own
                // post.
                EventBus.getDefault().post(phoneLoginReBean);
                // A WeChat or QQ user with no phone bound binds one first; that screen goes on to the profile.
                if (phoneLoginReBean.isBindingTelphone == 0) {
                    startActivity(new Intent(RegisterActivity.this, BindPhoneActivity.class));
                    // Finishing takes this screen off the back stack, so leaving the binding
                    // screen does not return to the sign-in form.
                    finish();
                    return;
                }
                openMainOrFirstLogin(RegisterActivity.this);
            }

            // super.onFail runs first, so ApiGaoObserver's own failure handling still happens; the
            // message is then written to the log.
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                LogUtil.error("register,onFailure=" + msg);
            }
        }, this);
    }

    /**
     * The first_login flag is read before it is written. Only a login made while the flag is unset
     * opens EditBindPersonalFirstActivity. Every later login opens MainActivity, because the flag
     * is always set to true below. Screens waiting on the login close on LoginFinishEvent.
     */
    public static void openMainOrFirstLogin(RegisterActivity context) {
        Intent intent = new Intent(context, EditBindPersonalFirstActivity.class);
        if (PrefsUtil.getBooleanPref(GlobleApplication.instance.getApplicationContext(), "first_login", false)) {
            intent = new Intent(context, MainActivity.class);
        }
        // The flag is written whichever screen was chosen. A user who opens the first-login screen
        // and then leaves it still goes straight to MainActivity on the next login.
        PrefsUtil.putBooleanPref(GlobleApplication.instance.getApplicationContext(), "first_login", true);
        // This is posted before the next screen starts and before this activity finishes.
        EventBus.getDefault().post(new LoginFinishEvent());
        context.startActivity(intent);
        context.finish();
    }

    @Override
    public void initView(View root) {
        // EventBus throws if the same subscriber registers twice, so a second pass through
        // initView must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The resizer is built only for its effect on this activity; no reference to it is kept.
        new SoftKeyboardResizer(this);
        getIntent().getStringExtra("KEY_PHONE");
        this.phoneEdit = root.findViewById(R.id.login_phone);
        this.smsCodeEdit = root.findViewById(R.id.login_input_sms);
        this.privacyText = root.findViewById(R.id.login_privacy);
        this.confirmButton = root.findViewById(R.id.btn_confirm);
        this.weixinLoginView = root.findViewById(R.id.weixin_login);
        this.qqLoginView = root.findViewById(R.id.qq_login);
        this.getSmsCodeView = root.findViewById(R.id.login_get_sms_code);
        this.privacyCheckBox = root.findViewById(R.id.cbBtnPrivacy);
        // The debounced listener ignores rapid repeat taps, so finish is asked for once.
        root.findViewById(R.id.login_return).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        setDigitsInput(this.phoneEdit);
        setDigitsInput(this.smsCodeEdit);
        try {
            // Two clickable links inside the privacy text: the agreement and the privacy policy
            SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.login_privacy));
            // Both link spans use the same colour twice, so a link looks the same in either of its
            // two states.
            ClickableLinkSpan xieyicSS = new AgreementClickListener(this);
            xieyicSS.setColors(Color.parseColor("#66A7FF"), Color.parseColor("#66A7FF"));
            try {
                // The offsets 16 to 22, and 23 to the end, are fixed character positions in the
                // login_privacy string. If that text or its translation changes length, the links
                // cover the wrong words. An index past the end makes setSpan throw, and the inner
                // catch only prints the trace, so the text then shows with one link missing.
                spannableString.setSpan(xieyicSS, 16, 22, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ClickableLinkSpan privacySS = new RegisterPrivacyClickListener(this);
            privacySS.setColors(Color.parseColor("#66A7FF"), Color.parseColor("#66A7FF"));
            try {
                // The second link runs to the text's current length, so it stretches if text is
                // added at the end.
                spannableString.setSpan(privacySS, 23, spannableString.length(), 17);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.privacyText.setText(spannableString);
            // Without this movement method the TextView does not pass taps to the clickable spans,
            // and neither link would respond.
            this.privacyText.setMovementMethod(ClickableSpanMovement.obtain());
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Created after the views and kept for the activity's life. The same instance receives
        // every QQ login attempt and its result.
        this.iUiListener = new QQLoginListener(GlobleApplication.instance.dataCache);
    }

    /**
     * Tests only that both fields are non-empty. The 11-character rule is applied only when a code
     * is requested, and the privacy box is checked when a button is pressed, not here.
     */
    public final boolean isFormFilled() {
        return this.phoneEdit.getText().toString().length() != 0 && this.smsCodeEdit.getText().toString().length() != 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public final void initData() {
        // Each watcher recomputes from both fields, so the button state is correct whichever field
        // changed last. For example, an 11-digit phone with an empty code leaves the button
        // disabled; typing one code digit enables it, and deleting that digit disables it again.
        this.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                RegisterActivity.this.confirmButton.setEnabled(RegisterActivity.this.isFormFilled());
            }
        });
        this.smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                RegisterActivity.this.confirmButton.setEnabled(RegisterActivity.this.isFormFilled());
            }
        });
        this.privacyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This reuses isFormFilled, which never reads isChecked. The box's state is
                // enforced by the click handlers below.
                RegisterActivity.this.confirmButton.setEnabled(RegisterActivity.this.isFormFilled());
            }
        });
        this.getSmsCodeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // When isNetworkAvailable is false, nothing else happens in this handler.
                if (NetworkUtil.isNetworkAvailable()) {
                    // A code is requested only when the phone text is exactly 11 characters long.
                    // For example, 10 or 12 characters both lead to the wrong-number toast. The
                    // characters themselves are not checked here.
                    if (!TextUtils.isEmpty(RegisterActivity.this.phoneEdit.getText().toString()) && RegisterActivity.this.phoneEdit.getText().toString().length() == 11) {
                        SmsRequestBean smsRequestBean = new SmsRequestBean();
                        smsRequestBean.telphone = RegisterActivity.this.phoneEdit.getText().toString();
                        // RegisterObserver handles the reply. The handler returns right after
                        // sending, so the error toast below is skipped.
                        NetUserManager.getInstance().getSms(smsRequestBean, new RegisterObserver(RegisterActivity.this, RegisterActivity.this), RegisterActivity.this);
                        return;
                    }
                    ToastUtil.show(RegisterActivity.this, "手机号错误");
                }
            }
        });
        this.confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // All three login buttons apply this same gate. Without a ticked box no request is
                // made and only the toast appears.
                if (!RegisterActivity.this.privacyCheckBox.isChecked()) {
                    ToastUtil.show(RegisterActivity.this, "请勾选隐私政策");
                } else {
                    RegisterActivity.this.netRequest();
                }
            }
        });
        // The WeChat route needs the same privacy consent as phone login before any authorization
        // starts.
        this.weixinLoginView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!RegisterActivity.this.privacyCheckBox.isChecked()) {
                    ToastUtil.show(RegisterActivity.this, "请勾选隐私政策");
                } else {
                    RegisterActivity.this.netRequestWX();
                }
            }
        });
        // The QQ route is gated the same way before netRequestQQ runs.
        this.qqLoginView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!RegisterActivity.this.privacyCheckBox.isChecked()) {
                    ToastUtil.show(RegisterActivity.this, "请勾选隐私政策");
                } else {
                    RegisterActivity.this.netRequestQQ();
                }
            }
        });
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }

    /**
     * Delivered on the main thread. registerType is set to 1 whatever the sender put there; the
     * QQInfo handler below uses 2, which tells the two kinds of request apart. doThirdLogin posts
     * a PhoneLoginRePBean, not this type, so this handler does not call itself again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(ThirdLoginReqBean reqBean) {
        reqBean.registerType = 1;
        doThirdLogin(reqBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publish(QQInfo info) {
        ThirdLoginReqBean reqBean = new ThirdLoginReqBean();
        // The avatar comes from figureurl_qq_2, or from figureurl_qq when figureurl_qq_2 is null
        // or empty.
        if (TextUtils.isEmpty(info.getFigureurl_qq_2())) {
            reqBean.avatar = info.getFigureurl_qq();
        } else {
            reqBean.avatar = info.getFigureurl_qq_2();
        }
        reqBean.openid = info.getOpenid();
        reqBean.nickName = info.getNickname();
        // Only the exact string "男" gives 1. Any other gender, including null, gives 2.
        reqBean.sex = "男".equals(info.getGender()) ? 1 : 2;
        reqBean.registerType = 2;
        doThirdLogin(reqBean);
    }

    /**
     * Creates and registers the WeChat API object with the shared app id on each call. If the
     * WeChat app is not installed it returns without any message. Otherwise it sends an
     * authorization request for the user-info scope.
     */
    void netRequestWX() {
        this.wxApi = WXAPIFactory.createWXAPI(this, ShareAppIds.wxAppId, false);
        this.wxApi.registerApp(ShareAppIds.wxAppId);
        if (this.wxApi == null || !this.wxApi.isWXAppInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        this.wxApi.sendReq(req);
    }

    /**
     * Starts QQ login. A channelNo property read from the installed APK decides between OEM and
     * plain login; the outcome is sent to iUiListener, and the returned activity result comes back
     * through onActivityResult. The package cache is emptied first, so no entry from an earlier
     * attempt is reused.
     */
    void netRequestQQ() {
        TencentOpenManager.packageCache.clear();
        TencentOpenManager.packageCache.remove("com.tencent.mobileqq");
        TencentOpenManager.packageCache.remove("com.tencent.tim");
        TencentClient dataCache = GlobleApplication.instance.dataCache;
        QQLoginListener qQLoginListener = this.iUiListener;
        SdkLog.debug("openSDK_LOG.Tencent", "login() with activity, scope is all");
        TencentClient.trackCall("login_scope", "scope", "all");
        // dataCache is the application's TencentClient. Its auth helper starts the login in both
        // branches below.
        QQAuth qQAuth = dataCache.auth;
        SdkLog.debug("openSDK_LOG.QQAuth", "login()");
        SdkLog.debug("openSDK_LOG.QQAuth", "-->login activity: " + this);
        try {
            // A channel id stored in the installed APK selects the OEM login path
            String apkFile = TencentOpenManager.getApkPath(this);
            if (apkFile != null) {
                File f = new File(apkFile);
                RandomAccessFile file = null;
                String channelId = null;
                // The file is closed on both the normal path and the exception path. An exception
                // is rethrown to the outer catch, which logs it and falls through to the plain
                // login.
                try {
                    file = new RandomAccessFile(f, "r");
                    byte[] data = FileUtil.readBytes(file);
                    if (data != null) {
                        FileUtil.ChannelProps channelProps = new FileUtil.ChannelProps();
                        // The bytes read from the APK are parsed as channel properties; channelNo
                        // stays null when the data is null or the key is absent.
                        channelProps.load(data);
                        channelId = channelProps.properties.getProperty("channelNo");
                    }
                } catch (Throwable th) {
                    if (file != null) {
                        file.close();
                    }
                    throw th;
                }
                file.close();
                // Only a non-empty channelNo takes the OEM path. The login and register channels
                // get the channel id, the install channel is set to "null", and login starts. The
                // return stops the plain login below from starting a second time.
                if (!TextUtils.isEmpty(channelId)) {
                    SdkLog.info("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                    SdkLog.debug("openSDK_LOG.QQAuth", "loginWithOEM");
                    SdkConfig.oemLogin = true;
                    SdkConfig.loginChannel = channelId.equals("") ? "null" : channelId;
                    SdkConfig.registerChannel = channelId.equals("") ? "null" : channelId;
                    SdkConfig.installChannel = "null";
                    qQAuth.authHelper.login(this, qQLoginListener);
                    return;
                }
            }
        } catch (Throwable th4) {
            SdkLog.error("openSDK_LOG.QQAuth", "-->login get channel id exception.", th4);
        }
        SdkLog.verbose("openSDK_LOG.QQAuth", "-->login channelId is null ");
        // Reached when there is no APK path, no data, no channelNo, or any error while reading.
        // OEM mode is switched off here because SdkConfig's static fields can still be true from
        // an earlier call in the same process.
        SdkConfig.oemLogin = false;
        qQAuth.authHelper.login(this, qQLoginListener);
    }

    /**
     * Sends the phone and code exactly as typed, with the device id, and applies no format check.
     * With no network it returns without a request. PhoneLoginObserver also receives the request
     * bean.
     */
    void netRequest() {
        if (!NetworkUtil.isNetworkAvailable()) return;
        PhoneLoginReqBean phoneLoginReqBean = new PhoneLoginReqBean();
        phoneLoginReqBean.telphone = this.phoneEdit.getText().toString();
        phoneLoginReqBean.code = this.smsCodeEdit.getText().toString();
        phoneLoginReqBean.deviceNumber = GlobleApplication.instance.toolId;
        NetUserManager.getInstance().phoneLogin(phoneLoginReqBean, new PhoneLoginObserver(this, this, phoneLoginReqBean), this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UiListener listener = this.iUiListener;
        SdkLog.debug("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null) + ", listener = null ? " + (listener == null));
        TencentClient.trackCall("onActivityResultData", "requestCode", requestCode, "resultCode", resultCode);
        UiListenerManager instance = UiListenerManager.getInstance();
        SdkLog.debug("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
        String action = TencentOpenManager.getActionForRequest(requestCode);
        UiListener resultListener;
        if (action == null) {
            SdkLog.warn("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
            resultListener = null;
        } else {
            resultListener = instance.getListener(action);
        }
        // When neither listener exists, only a warning is logged and no callback runs at all.
        if (resultListener == null && listener == null) {
            SdkLog.warn("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
        } else {
            if (resultListener == null) {
                if (requestCode == 11101) {
                    SdkLog.warn("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11105) {
                    SdkLog.warn("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11106) {
                    SdkLog.warn("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                }
                // The fallback is used for every request code; the three codes above only add a
                // warning to the log.
                resultListener = listener;
            }
            // -1 is Activity.RESULT_OK. Any other result code, including a user backing out, ends
            // in onCancel.
            if (resultCode == -1) {
                if (data == null) {
                    resultListener.onError(new UiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                } else {
                    String parseAction = data.getStringExtra("key_action");
                    // Login reads key_error_code and key_response. Share, avatar, emotion and
                    // guild actions read a "result" word. action_common_channel reads "response"
                    // and adds "message". Any other action is handled like login.
                    if (!"action_login".equals(parseAction)) {
                        if (!"action_share".equals(parseAction) && !"action_request_avatar".equals(parseAction) && !"action_request_dynamic_avatar".equals(parseAction) && !"action_request_set_emotion".equals(parseAction) && !"guildOpen".equals(parseAction)) {
                            if ("action_common_channel".equals(parseAction)) {
                                // key_error_code defaults to 0, so an intent without that extra
                                // counts as a success.
                                int errorCode = data.getIntExtra("key_error_code", 0);
                                if (errorCode == 0) {
                                    String response = data.getStringExtra("response");
                                    if (response != null) {
                                        try {
                                            String message = data.getStringExtra("message");
                                            JSONObject jsonResponse = JsonUtil.parse(response);
                                            // The message extra is merged into the parsed reply. A
                                            // null message leaves the key out, because org.json's
                                            // put removes a key whose value is null.
                                            jsonResponse.put("message", message);
                                            resultListener.onComplete(jsonResponse);
                                        } catch (JSONException e) {
                                            resultListener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
                                        }
                                    } else {
                                        // A success without a response body still completes, with
                                        // an empty JSON object.
                                        resultListener.onComplete(new JSONObject());
                                    }
                                } else {
                                    String errorMsg = data.getStringExtra("key_error_msg");
                                    String errorDetail = data.getStringExtra("key_error_detail");
                                    resultListener.onError(new UiError(errorCode, errorMsg, errorDetail));
                                }
                            } else {
                                int errorCode2 = data.getIntExtra("key_error_code", 0);
                                if (errorCode2 == 0) {
                                    String response2 = data.getStringExtra("key_response");
                                    if (response2 != null) {
                                        try {
                                            resultListener.onComplete(JsonUtil.parse(response2));
                                        } catch (JSONException e2) {
                                            resultListener.onError(new UiError(-4, "服务器返回数据格式有误!", response2));
                                        }
                                    } else {
                                        resultListener.onComplete(new JSONObject());
                                    }
                                } else {
                                    String errorMsg2 = data.getStringExtra("key_error_msg");
                                    String errorDetail2 = data.getStringExtra("key_error_detail");
                                    resultListener.onError(new UiError(errorCode2, errorMsg2, errorDetail2));
                                }
                            }
                        } else {
                            String result = data.getStringExtra("result");
                            String response3 = data.getStringExtra("response");
                            // Only "cancel", "error" and "complete" lead to a callback. Any other
                            // result value, including null, calls nothing.
                            if ("cancel".equals(result)) {
                                resultListener.onCancel();
                            } else if ("error".equals(result)) {
                                resultListener.onError(new UiError(-6, "unknown error", TextBuilder.orDefault(response3, "")));
                            } else if ("complete".equals(result)) {
                                // A completed call without a body still reaches onComplete, as a
                                // JSON object holding ret 0.
                                if (response3 == null) {
                                    response3 = "{\"ret\": 0}";
                                }
                                try {
                                    JSONObject jsonResponse2 = new JSONObject(response3);
                                    resultListener.onComplete(jsonResponse2);
                                } catch (JSONException e3) {
                                    SdkLog.error("openSDK_LOG.UIListenerManager", "JSONException", e3);
                                    resultListener.onError(new UiError(-4, "json error", TextBuilder.orDefault(response3, "")));
                                }
                            }
                        }
                    } else {
                        // A non-zero code goes to onError with the message and detail extras. Zero
                        // is parsed from key_response, or completes with an empty object when that
                        // extra is absent.
                        int errorCode3 = data.getIntExtra("key_error_code", 0);
                        if (errorCode3 == 0) {
                            String response4 = data.getStringExtra("key_response");
                            if (response4 != null) {
                                try {
                                    resultListener.onComplete(JsonUtil.parse(response4));
                                } catch (JSONException e4) {
                                    resultListener.onError(new UiError(-4, "服务器返回数据格式有误!", response4));
                                    // The error is logged after onError has already been called.
                                    SdkLog.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e4);
                                }
                            } else {
                                SdkLog.verbose("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                resultListener.onComplete(new JSONObject());
                            }
                        } else {
                            SdkLog.warn("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode3);
                            String errorMsg3 = data.getStringExtra("key_error_msg");
                            String errorDetail3 = data.getStringExtra("key_error_detail");
                            resultListener.onError(new UiError(errorCode3, errorMsg3, errorDetail3));
                        }
                    }
                }
            } else {
                resultListener.onCancel();
            }
        }
        // This runs in addition to the dispatch above, not instead of it. For this request and
        // result pair, the data is also handed to UiListenerManager.handleResultData together with
        // iUiListener.
        if (requestCode == 10100 && resultCode == 11101) {
            QQLoginListener listener2 = this.iUiListener;
            SdkLog.debug("openSDK_LOG.Tencent", TextBuilder.newBuilder("handleResultData() data = null ? ").append(data == null).append(", listener = null ? ").append(listener2 == null).toString());
            TencentClient.trackCall("handleResultData");
            UiListenerManager.getInstance().handleResultData(data, listener2);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Without it, EventBus would keep a reference to
        // the destroyed activity and keep delivering login events to it.
        EventBus.getDefault().unregister(this);
    }
}
