/*
 * Handles the reply to a WeChat token request in the pay entry flow. The openid and access_token
 * from the JSON body are passed on to WXPayEntryActivity.fetchUserInfo. A network failure or a
 * parse error finishes the activity instead.
 */
package app.wxcallback;

import android.util.Log;

import com.dalvivan.drasanix.wxapi.WXPayEntryActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 微信 access_token 接口的回调
 * 返回成功后再去获取用户信息
 * */
public final class WxPayTokenCallback implements Callback {
    public final WXPayEntryActivity activity;

    public WxPayTokenCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("DrasanixLog", "onFailure: ");
        activity.finish();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() consumes the body, so it can be read only once, here.
        String resData = response.body().string();
        Log.d("DrasanixLog", "onResponse");
        Log.e("DrasanixLog", "onResponse");
        try {
            JSONObject result = new JSONObject(resData);
            // getString throws JSONException when a key is absent, so all four keys must be
            // present; otherwise the activity finishes without fetching user info.
            String openId = result.getString("openid").toString().trim();
            String accessToken = result.getString("access_token").toString().trim();
            String refresh_token = result.getString("refresh_token").toString();
            String expires_in = result.getString("expires_in").toString();
            WXPayEntryActivity.fetchUserInfo(activity, accessToken, openId);
        } catch (JSONException e) {
            // JSON解析异常
            e.printStackTrace();
            activity.finish();

        }
    }
}
