// Stand-in for the Tencent QQ open SDK's share to QQ (QQShare). With no QQ app to share through,
// it reports an error to the listener.
package app.qqshare;

import android.app.Activity;
import android.os.Bundle;

import qqauth.TokenInfo;
import qqsdk.UiError;
import qqsdk.UiListener;

public class QqShareApi {
    public final TokenInfo token;

    public QqShareApi(TokenInfo token) {
        this.token = token;
    }

    public void shareToQq(Activity activity, Bundle params, UiListener listener) {
        listener.onError(new UiError(-6, "QQ share is not available in this build", null));
    }
}
