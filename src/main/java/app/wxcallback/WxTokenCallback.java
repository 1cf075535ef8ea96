/*
 * Handles the reply to a WeChat token request in the login entry flow, passing openid and
 * access_token from the JSON body to WXEntryActivity.fetchUserInfo. Unlike the pay variant,
 * neither a network failure nor a parse error finishes the activity; both only log.
 */
package app.wxcallback;

import android.util.Log;

import com.dalvivan.drasanix.wxapi.WXEntryActivity;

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
public final class WxTokenCallback implements Callback {
    public final WXEntryActivity activity;

    public WxTokenCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.d("WXEntryActivity", "onFailure: ");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String resData = response.body().string();
        Log.d("WXEntryActivity", "onResponse");
        Log.e("WXEntryActivity", "onResponse");
        try {
            JSONObject result = new JSONObject(resData);
            // If any of these four keys is missing, JSONException skips fetchUserInfo and leaves
            // only a stack trace.
            String openId = result.getString("openid").toString().trim();
            String accessToken = result.getString("access_token").toString().trim();
            String refresh_token = result.getString("refresh_token").toString();
            String expires_in = result.getString("expires_in").toString();
            // The trimmed token and openid are what the user-info request receives.
            WXEntryActivity.fetchUserInfo(activity, accessToken, openId);
        } catch (JSONException e) {
            // JSON解析异常
            e.printStackTrace();

        }
    }
}
