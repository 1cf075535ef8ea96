/*
 * Read-only Gson target for the QQ login result: the access token, its expiry as a long, and the
 * openid.
 */
package com.dalvivan.drasanix.netbean;

/**
 * QQ 登录回调的 json
 */
public class QQLogin {

    private String access_token;
    private long expires_in;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }
}
