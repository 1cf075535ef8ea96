/*
 * Completes a QQ login from the SDK's JSON response. It caches the raw JSON in MMKV, copies the
 * access token, expiry and openid into the TencentClient's token info, and persists that info. It
 * then requests the user/get_simple_userinfo endpoint, whose reply goes to OpenIdCallback. The
 * cancel and error callbacks do nothing, so a cancelled or failed login leaves no trace.
 */
package app.social;

import android.content.Context;
import android.os.Bundle;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.QQLogin;
import com.tencent.mmkv.MMKV;

import checks.ParamChecks;
import com.google.gson.Gson;
import qqapi.DefaultUiCallback;
import qqsdk.UiError;
import qqapi.TencentClient;
import connect.QQAuth;
import qqauth.TokenInfo;
import qqhttp.AppContextHolder;
import qqhttp.HttpClient;
import sdklog.SdkLog;
import qqrequest.BaseApiRequest;
import qquser.QQUserInfoRequest;

import java.util.Objects;

import org.json.JSONObject;

/**
 * QQ登录回调
 */
public class QQLoginListener extends DefaultUiCallback {
    public final MMKV tokenCache;
    public final TencentClient tencent;

    public QQLoginListener(TencentClient mTencent) {
        ParamChecks.checkNotNull(mTencent, "mTencent");
        this.tencent = mTencent;
        this.tokenCache = MMKV.defaultMMKV();
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onError(UiError error) {

    }

    @Override
    public void onComplete(Object obj) {
        // A null or empty response ends the login without caching or network calls; any other
        // value that is not a JSONObject fails the cast.
        if (obj == null) return;
        JSONObject response = (JSONObject) obj;
        if (response.length() == 0) return;

        // Stored under the key qq_login before parsing, so the raw JSON is kept even if later
        // steps throw.
        tokenCache.encode("qq_login", response.toString());

        QQLogin login = new Gson().fromJson(String.valueOf(response), QQLogin.class);

        TencentClient tencent2 = this.tencent;
        String access_token = login.getAccess_token();
        // Expiry goes to the SDK as text; for example, 7200 becomes "7200".
        String expiresIn = String.valueOf(login.getExpires_in());
        Objects.requireNonNull(tencent2);
        SdkLog.info("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + expiresIn);
        TencentClient.trackCall("setAccessToken");
        QQAuth tokenAuth = tencent2.auth;
        Objects.requireNonNull(tokenAuth);
        SdkLog.info("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + expiresIn);
        tokenAuth.tokenInfo.setAccessToken(access_token, expiresIn);

        TencentClient tencent3 = this.tencent;
        String openid = login.getOpenid();
        Objects.requireNonNull(tencent3);
        SdkLog.info("openSDK_LOG.Tencent", "setOpenId() --start");
        TencentClient.trackCall("setOpenId");
        QQAuth openIdAuth = tencent3.auth;
        Context context = AppContextHolder.context;
        Objects.requireNonNull(openIdAuth);
        SdkLog.info("openSDK_LOG.QQAuth", "setOpenId() --start");
        // The openid must be in the token info before saveToken, so the persisted token carries
        // it.
        openIdAuth.tokenInfo.setOpenId(openid);
        TokenInfo.saveToken(context, openIdAuth.tokenInfo);
        SdkLog.info("openSDK_LOG.QQAuth", "setOpenId() --end");
        SdkLog.info("openSDK_LOG.Tencent", "setOpenId() --end");

        TencentClient tencent4 = this.tencent;
        Objects.requireNonNull(tencent4);
        SdkLog.info("openSDK_LOG.Tencent", "getQQToken()");
        TencentClient.trackCall("getQQToken");
        TokenInfo tokenInfo = tencent4.auth.tokenInfo;
        GlobleApplication application = GlobleApplication.instance;

        // The request is built from the token info filled in above, so it must come after both
        // setters; moving it earlier would build it before the access token and openid are set.
        BaseApiRequest request = new QQUserInfoRequest(tokenInfo);
        TencentClient tencent5 = this.tencent;
        // Passing this lets OpenIdCallback read the openid back from the same client.
        OpenIdCallback callback = new OpenIdCallback(this, tencent5);
        Bundle bundle = request.buildBundle();
        BaseApiRequest.Listener listener = request.new Listener(callback);
        HttpClient.request(request.token, AppContextHolder.context, "user/get_simple_userinfo", bundle, "GET", listener);
    }
}
