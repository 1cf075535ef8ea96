/*
 * Activity that the WeChat SDK opens to deliver login and share results. onCreate and onNewIntent
 * both hand the intent to the SDK, which calls back onResp. A successful login exchanges the
 * returned code for an access token with an asynchronous HTTP GET handled by WxTokenCallback, and
 * fetchUserInfo issues the follow-up user-info request with WxUserInfoCallback. Payment results,
 * successful shares, denials and cancellations simply close the activity.
 */
package com.dalvivan.drasanix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.util.ShareAppIds;
import app.wxcallback.WxTokenCallback;
import app.wxcallback.WxUserInfoCallback;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final int DEFAULT_VALUE = 0;


    /**
     * Created in onCreate on the main looper; OkHttp's enqueue callbacks run on background
     * threads, so main-thread work can be posted through this handler.
     */
    public Handler mainHandler;
    public IWXAPI api;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(getMainLooper());
        // api must exist before any intent is handled; onNewIntent reuses this instance rather
        // than creating one.
        api = WXAPIFactory.createWXAPI(this, ShareAppIds.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest delivery
        // instead of the one that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        // Checked before the error code, so any payment result, success or failure, closes this
        // activity without further handling.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // The cast holds because the type was just matched as an auth response;
                        // the code is a one-time authorization code.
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
                        // The request runs asynchronously and onResp returns without finishing;
                        // the callback receives this activity to continue the flow.
                        client.newCall(requestBuilder.build())
                                .enqueue(new WxTokenCallback(WXEntryActivity.this));
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        finish();
                        break;
                    // Other successful response types leave the activity open.
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //分享取消 或者 拒绝授权
                finish();
                break;
            // Error codes other than denial and cancel also leave the activity open.
            default:
                break;
        }
    }

    /**
     * Static and given the activity explicitly, so a callback holding the activity can start this
     * step; each call builds its own OkHttpClient.
     */
    public static void fetchUserInfo(WXEntryActivity wxEntryActivity, String accessToken, String openid) {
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
                .enqueue(new WxUserInfoCallback(wxEntryActivity, openid));


    }
}
