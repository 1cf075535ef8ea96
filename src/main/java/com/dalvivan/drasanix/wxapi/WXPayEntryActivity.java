/*
 * Activity that the WeChat SDK opens for payment, share and login results, dispatching each
 * response in onResp by error code and then by response type. A successful login runs the same
 * code-for-token exchange as the login activity but completes it through WxPayTokenCallback and
 * WxPayUserInfoCallback. Successful shares and payments show a toast and close; payment success
 * also posts sticky EventBus events so other screens refresh membership and user data. Denied or
 * cancelled requests show a failure toast chosen by response type, then close.
 */
package com.dalvivan.drasanix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.ShareAppIds;
import app.wxcallback.WxPayTokenCallback;
import app.wxcallback.WxPayUserInfoCallback;

import com.dalvivan.drasanix.netbean.RefreshUserInfo;
import com.dalvivan.drasanix.netbean.RefreshVipPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import toast.ToastUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final int DEFAULT_VALUE = 0;

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareAppIds.wxAppId);
        // Dispatching the launching intent here is what triggers onResp for the result the SDK
        // delivered.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A result arriving while this activity already exists comes through here; setIntent keeps
        // getIntent in step with it.
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        // Unlike the login activity, payment results go through the error-code switch, so
        // successful payments reach the toast and event branch below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // Valid only because the type matched the auth command; the token request
                        // below carries the app id, app secret and this code.
                        String code = ((SendAuth.Resp) resp).code;
                        StringBuilder sb = new StringBuilder();
                        sb.append("https://api.weixin.qq.com/sns/oauth2/access_token?appid=");
                        sb.append(ShareAppIds.wxAppId);
                        sb.append("&secret=");
                        sb.append(ShareAppIds.wxAppSecret);
                        sb.append("&code=");
                        sb.append(code);
                        sb.append("&grant_type=authorization_code");
                        String tokenUrl = sb.toString();
                        OkHttpClient client = new OkHttpClient();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(tokenUrl);
                        requestBuilder.get();
                        // Asynchronous; the activity stays open until the callback or a later
                        // response finishes it.
                        client.newCall(requestBuilder.build())
                                .enqueue(new WxPayTokenCallback(WXPayEntryActivity.this));
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: //分享
                        ToastUtil.show(this, "微信分享成功");
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_PAY_BY_WX: //支付
                        ToastUtil.show(this, "支付成功");
                        // Sticky posting keeps the latest event for subscribers that register
                        // after this activity has already finished.
                        EventBus.getDefault().postSticky(new RefreshVipPayEvent());
                        // The true flag is passed through to subscribers of RefreshUserInfo.
                        EventBus.getDefault().postSticky(new RefreshUserInfo(true));
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //分享取消 或者 拒绝授权
                if (2 == resp.getType()) {
                    ToastUtil.show(this, "分享失败");
                } else if (5 == resp.getType()) {
                    ToastUtil.show(this, "支付失败");
                } else {
                    ToastUtil.show(this, "登录失败");
                }
                // Every denial or cancellation closes the activity after its toast.
                finish();
                break;
            // Other error codes show nothing and leave the activity open.
            default:
                break;
        }
    }

    /**
     * Same user-info request as the login activity, completed by the payment-side callback, which
     * also receives the openid.
     */
    public static void fetchUserInfo(WXPayEntryActivity wxPayEntryActivity, String accessToken, String openid) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.weixin.qq.com/sns/userinfo?access_token=");
        sb.append(accessToken);
        sb.append("&openid=");
        sb.append(openid);
        String userInfoUrl = sb.toString();
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(userInfoUrl);
        requestBuilder.get();
        client.newCall(requestBuilder.build())
                .enqueue(new WxPayUserInfoCallback(wxPayEntryActivity, openid));
    }
}
