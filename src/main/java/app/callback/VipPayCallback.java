/*
 * Starts payment from the server's order reply on VipPayActivity. The reply is kept on the
 * activity as payResp, and its kind picks the channel. Kind 2 runs the activity's payRunnable on a
 * new thread, and kind 1 sends a WeChat PayReq filled from wxAppPay. Any other kind does nothing.
 */
package app.callback;

import android.app.Activity;

import com.dalvivan.drasanix.act.VipPayActivity;
import com.dalvivan.drasanix.netbean.PayResp;
import com.dalvivan.drasanix.request.ApiGaoObserver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class VipPayCallback extends ApiGaoObserver {
    public final VipPayActivity activity;

    public VipPayCallback(VipPayActivity activity, Activity host) {
        super(host, true);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        PayResp resp = (PayResp) t;
        // Stored before branching because the WeChat branch reads its fields back from
        // activity.payResp.
        activity.payResp = resp;
        int kind = resp.kind;
        if (kind == 2) {
            // The runnable runs on a fresh thread, not on the thread that called onSuccess.
            new Thread(activity.payRunnable).start();
        } else if (kind == 1) {
            // The API is created and registered with the reply's appid before sending, and the
            // same appid goes into the request.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, activity.payResp.wxAppPay.appid, false);
            iwxapi.registerApp(activity.payResp.wxAppPay.appid);
            String appId = activity.payResp.wxAppPay.appid;
            String partnerId = activity.payResp.wxAppPay.partnerid;
            String prepayId = activity.payResp.wxAppPay.prepayid;
            String packageValue = activity.payResp.wxAppPay.packagea;
            String nonceStr = activity.payResp.wxAppPay.noncestr;
            String timeStamp = activity.payResp.wxAppPay.timestamp;
            String sign = activity.payResp.wxAppPay.sign;
            // Each PayReq field is copied one-to-one from wxAppPay, with packagea feeding
            // packageValue.
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;
            // sendReq hands the request to the WeChat app, and this callback does not receive the
            // payment outcome.
            iwxapi.sendReq(req);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        super.onFail(code, msg);
    }
}
