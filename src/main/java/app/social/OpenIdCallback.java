/*
 * Handles the user-info response requested after QQ login: it parses the response into QQInfo,
 * fills in the openid held by the delegate's Tencent token, and posts the result to the main
 * thread.
 */
package app.social;

import android.os.Handler;
import android.os.Looper;

import app.event.EventPoster;

import com.dalvivan.drasanix.netbean.QQInfo;

import checks.ParamChecks;
import com.google.gson.Gson;
import log.LogUtil;
import qqapi.TencentClient;
import sdklog.SdkLog;

/**
 * 获取openid信息
 */
public final class OpenIdCallback extends QQLoginListener {
    public final QQLoginListener delegate;

    @Override
    public final void onComplete(Object obj) {
        QQInfo info = new Gson().fromJson(String.valueOf(obj), QQInfo.class);

        String openId = delegate.tencent.auth.tokenInfo.openId;
        SdkLog.info("openSDK_LOG.Tencent", "getOpenId() openid= " + openId);
        TencentClient.trackCall("getOpenId");
        ParamChecks.checkNotEmpty(openId, "mTencent.openId");
        info.setOpenid(openId);
        LogUtil.debug("qq登录结果=" + info);

        // EventPoster runs on the main looper with code 1, so the info is handed on from the UI
        // thread.
        new Handler(Looper.getMainLooper()).post(new EventPoster(info, 1));
    }

    public OpenIdCallback(QQLoginListener delegate, TencentClient mTencent) {
        super(mTencent);
        this.delegate = delegate;
    }
}
