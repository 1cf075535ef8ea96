// Stand-in for the Tencent QQ open SDK's QQAuth (token and sign-in helper). With no QQ app the
// sign-in reports an error through the listener; it never makes up a login.
package connect;

import android.app.Activity;
import android.content.pm.PackageManager;

import qqauth.TokenInfo;
import qqsdk.UiError;
import qqsdk.UiListener;

public class QQAuth {
    public final TokenInfo tokenInfo;
    public final AuthHelper authHelper = new AuthHelper();

    public QQAuth(String appId) {
        this.tokenInfo = new TokenInfo(appId);
    }

    public static class AuthHelper {
        public void login(Activity activity, UiListener listener) {
            PackageManager pm = activity.getPackageManager();
            boolean installed = pm.getLaunchIntentForPackage("com.tencent.mobileqq") != null
                    || pm.getLaunchIntentForPackage("com.tencent.tim") != null;
            listener.onError(new UiError(-6, installed ? "QQ sign-in is not available in this build" : "QQ is not installed", null));
        }
    }
}
