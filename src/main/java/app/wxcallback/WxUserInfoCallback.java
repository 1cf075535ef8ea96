/*
 * Parses a WeChat user-info reply, logs its fields, and builds a ThirdLoginReqBean from nickname,
 * sex, avatar and the openid given by the token step. The bean is handed to the activity's
 * mainHandler wrapped in an EventPoster, and then the activity finishes. A network failure or a
 * parse error only logs and leaves the activity open.
 */
package app.wxcallback;

import android.util.Log;

import app.event.EventPoster;

import com.dalvivan.drasanix.netbean.ThirdLoginReqBean;
import com.dalvivan.drasanix.wxapi.WXEntryActivity;

import java.io.IOException;

import log.LogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class WxUserInfoCallback implements Callback {
    public final WXEntryActivity activity;
    public final String openId;

    public WxUserInfoCallback(WXEntryActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("WXEntryActivity", "onFailure: ");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String info = response.body().string();
        Log.e("------", "全部数据: " + info);
        try {
            JSONObject infoData = new JSONObject(info);
            String nickname = infoData.getString("nickname");
            // getInt requires sex to be a number or a numeric string; otherwise JSONException
            // skips building the bean entirely.
            int sex = infoData.getInt("sex");
            String imageUrl = infoData.getString("headimgurl");
            // country, openid, province, unionid and city are only logged, yet each getString
            // still requires its key, so a reply without unionid, for example, produces no bean.
            String country = infoData.getString("country");
            String openId2 = infoData.getString("openid");
            String province = infoData.getString("province");
            String unionid = infoData.getString("unionid");
            String city = infoData.getString("city");
            LogUtil.log("weixin登录结果用户基本信息:");
            LogUtil.log("weixin登录结果nickname:" + nickname);
            LogUtil.log("weixin登录结果sex:       " + sex);
            LogUtil.log("weixin登录结果headimgurl:" + imageUrl);
            LogUtil.log("weixin登录结果openid:" + openId2);
            LogUtil.log("weixin登录结果country:" + country);
            LogUtil.log("weixin登录结果province:" + province);
            LogUtil.log("weixin登录结果unionid:" + unionid);
            LogUtil.log("weixin登录结果city:" + city);

            ThirdLoginReqBean reqBean = new ThirdLoginReqBean();
            reqBean.avatar = imageUrl;
            // The constructor's openId is used; the openid in this reply is only logged.
            reqBean.openid = openId;
            try {
                reqBean.sex = sex;
            } catch (Exception e) {
                e.printStackTrace();
            }
            reqBean.nickName = nickname;

            // Unlike the pay flow, deviceNumber is left unset and the bean goes through
            // mainHandler instead of a direct EventBus post.
            activity.mainHandler.post(new EventPoster(reqBean, 2));
            activity.finish();
        } catch (JSONException e) {
            // JSON解析异常
            e.printStackTrace();

        }

    }
}
