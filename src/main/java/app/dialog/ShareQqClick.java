/*
 * Shares the app to QQ from ShareHelper.activity, then dismisses ShareHelper.dialog. The bundle
 * carries the app name, a share text and, when present, the share address and avatar from
 * activeInfo. After logging and call tracking, the bundle is passed with a no-op callback to a
 * QqShareApi built from the dataCache client's token info.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;

import qqapi.TencentClient;
import app.qqshare.QqShareApi;
import sdklog.SdkLog;
import app.social.WeChatShare;
import app.util.DebouncedClickListener;

/**
 * 分享到QQ点击事件
 *
 */

public final class ShareQqClick extends DebouncedClickListener {

    /**
     * 点击事件
     */
    @Override
    public final void onSingleClick(View view) {
        Activity activity = ShareHelper.activity;
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", GlobleApplication.instance.getString(R.string.app_name));
        bundle.putString("summary", GlobleApplication.instance.getString(com.dalvivan.drasanix.R.string.app_share_content));
        // Without activeInfo, the targetUrl and imageUrl keys are simply absent from the bundle.
        if (GlobleApplication.instance.activeInfo != null) {
            bundle.putString("targetUrl", GlobleApplication.instance.activeInfo.shareUrl);
            bundle.putString("imageUrl", GlobleApplication.instance.activeInfo.avatar);
        }
        bundle.putString("appName", GlobleApplication.instance.getString(R.string.app_name));
        // dataCache must be non-null, because both authorities and auth are read from it.
        TencentClient tencent = GlobleApplication.instance.dataCache;
        WeChatShare.NoOpCallback callback = new WeChatShare.NoOpCallback();
        SdkLog.info("openSDK_LOG.Tencent", "shareToQQ()");
        TencentClient.trackCall("shareToQQ");
        TextUtils.isEmpty(tencent.authorities);
        new QqShareApi(tencent.auth.tokenInfo).shareToQq(activity, bundle, callback);
        // The dialog closes as soon as the share call returns, and the callback ignores the
        // outcome.
        ShareHelper.dialog.dismiss();
    }
}
