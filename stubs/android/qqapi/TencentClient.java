// Stand-in for the Tencent QQ open SDK's entry object (the Tencent instance). No QQ service runs here.
package qqapi;

import android.content.Context;

import connect.QQAuth;
import qqhttp.AppContextHolder;

public class TencentClient {
    public static boolean permissionGranted;
    public final QQAuth auth;
    public String authorities;

    private TencentClient(String appId) {
        this.auth = new QQAuth(appId);
    }

    public static TencentClient createInstance(String appId, Context context) {
        AppContextHolder.context = context.getApplicationContext();
        return new TencentClient(appId);
    }

    /** The SDK reports API calls to its service; with none here, nothing is sent. */
    public static void trackCall(String api, Object... keyValues) {
    }
}
