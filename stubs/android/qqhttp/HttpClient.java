// Stand-in for the Tencent QQ open SDK's open-API HTTP client. The QQ open API is not reachable
// here, so every request reports an error to its listener.
package qqhttp;

import android.content.Context;
import android.os.Bundle;

import qqauth.TokenInfo;
import qqsdk.UiError;
import qqsdk.UiListener;

public class HttpClient {
    public static void request(TokenInfo token, Context context, String path, Bundle params, String method, UiListener listener) {
        listener.onError(new UiError(-2, "QQ open API is not reachable: " + path, null));
    }
}
