package app.util;

/**
 * The app's ids at the sharing and sign-in services (QQ, WeChat). Set to the registered ids for a
 * release build.
 */
public final class ShareAppIds {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String wxAppId = "YOUR_WX_APP_ID";
    public static final String wxAppSecret = "YOUR_WX_APP_SECRET";

    private ShareAppIds() {
    }
}
