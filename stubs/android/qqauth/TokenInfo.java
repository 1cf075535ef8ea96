// Stand-in for the Tencent QQ open SDK's token (QQToken).
package qqauth;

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
}
