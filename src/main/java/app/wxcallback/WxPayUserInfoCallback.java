/*
 * Turns a WeChat user-info reply into a ThirdLoginReqBean and posts it on the default EventBus.
 * The bean uses the openid carried over from the token step and the application's toolId as device
 * number. Whatever happens while parsing, the finally block finishes the activity; a parse error
 * also shows a retry toast, and a network failure just finishes it.
 */
package app.wxcallback;

import android.util.Log;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.netbean.ThirdLoginReqBean;
import com.dalvivan.drasanix.wxapi.WXPayEntryActivity;

import java.io.IOException;

import log.LogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import toast.ToastUtil;

public final class WxPayUserInfoCallback implements Callback {
    public final WXPayEntryActivity activity;
    public final String openId;
    public WxPayUserInfoCallback(WXPayEntryActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("DrasanixLog", "onFailure: ");
        activity.finish();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String info = response.body().string();
        try {
            JSONObject infoData = new JSONObject(info);
            String nickname = infoData.getString("nickname");
            // get(...).toString() accepts sex as either a number or a string, so a numeric 1
            // becomes "1" and a 0 becomes "0", which maps to 2 below.
            String sex = infoData.get("sex").toString();
            String imageUrl = infoData.getString("headimgurl");
            LogUtil.log("weixin登录结果用户基本信息:" + infoData.toString());

            ThirdLoginReqBean reqBean = new ThirdLoginReqBean();
            reqBean.avatar = imageUrl;
            // The openid comes from the constructor, not from this reply.
            reqBean.openid = openId;
            try {
                // Only the string "男" or the numeric code "1" maps to 1; anything else, including
                // "女", maps to 2.
                reqBean.sex = (sex.equals("男") || sex.equals("1")) ? 1 : 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            reqBean.nickName = nickname;
            reqBean.deviceNumber = GlobleApplication.instance.toolId;
            EventBus.getDefault().post(reqBean);
        } catch (JSONException e) {
            // JSON解析异常
            e.printStackTrace();
            ToastUtil.show(activity,"登陆错误,请重新再试");
        }
        finally {
            activity.finish();
        }

    }
}
