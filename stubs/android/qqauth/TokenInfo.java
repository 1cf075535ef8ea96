// Stand-in for the Tencent QQ open SDK's token (QQToken).
package qqauth;

import android.content.Context;

public class TokenInfo {
    public final String appId;
    public String accessToken;
    public long expiresAt;
    public String openId;

    public TokenInfo(String appId) {
        this.appId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Keeps the session in the SDK's preferences, as the SDK does after a login. */
    public static void saveToken(Context context, TokenInfo info) {
        context.getSharedPreferences("qq_token", Context.MODE_PRIVATE).edit()
                .putString("access_token", info.accessToken)
                .putString("openid", info.openId)
                .putLong("expires_at", info.expiresAt)
                .apply();
    }
}
