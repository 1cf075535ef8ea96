/*
 * Shares the app's share link to WeChat as a webpage card with the app name, share text and logo
 * thumbnail, or shows a toast when WeChat is not installed; it also provides a UiListener that
 * ignores every callback.
 */
package app.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.ActiveRepBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import qqsdk.UiError;
import qqsdk.UiListener;
import app.util.ShareAppIds;
import toast.ToastUtil;

public final class WeChatShare {
    /**
     * 微信分享
     */
    public static void shareWebpage(Context context, boolean toSession) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, ShareAppIds.wxAppId);
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.show(context, "您还没有安装微信");
        } else {
            WXWebpageObject webpageObject = new WXWebpageObject();

            ActiveRepBean activeInfo = GlobleApplication.instance.activeInfo;
            // Without active info the URL field keeps its default, so the card is sent with no
            // link.
            if (activeInfo != null) webpageObject.webpageUrl = activeInfo.shareUrl;

            WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
            mediaMessage.title = GlobleApplication.instance.getString(R.string.app_name);
            mediaMessage.description = GlobleApplication.instance.getString(com.dalvivan.drasanix.R.string.app_share_content);
            Bitmap thumbBmp = BitmapFactory.decodeResource(GlobleApplication.instance.getResources(), com.dalvivan.drasanix.R.drawable.global_logo);
            mediaMessage.setThumbImage(thumbBmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction string labels this request in WeChat's response.
            req.transaction = "webpage";
            req.message = mediaMessage;
            // In the WeChat SDK, scene 0 is a chat session and scene 1 is the Moments timeline, so
            // true sends the card to a chat and false posts it to the timeline.
            req.scene = toSession ? 0 : 1;
            iwxapi.sendReq(req);
        }
    }


    /**
     * Callback that ignores all results.
     */
    public static final class NoOpCallback implements UiListener {
        /**
         * Can be passed wherever a UiListener is required but the outcome is not needed.
         */
        @Override
        public final void onCancel() {
        }

        @Override
        public final void onError(UiError errorResponse) {
        }

        @Override
        public final void onComplete(Object response) {
        }
    }
}
