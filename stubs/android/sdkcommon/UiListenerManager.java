// Stand-in for the Tencent QQ open SDK's listener registry (UIListenerManager). The stand-in opens
// no QQ screen, so no listener waits for a result.
package sdkcommon;

import android.content.Intent;

import qqsdk.UiError;
import qqsdk.UiListener;

public class UiListenerManager {
    private static final UiListenerManager INSTANCE = new UiListenerManager();

    public static UiListenerManager getInstance() {
        return INSTANCE;
    }

    public UiListener getListener(String action) {
        return null;
    }

    public void handleResultData(Intent data, UiListener listener) {
        listener.onError(new UiError(-6, "no QQ result to handle", null));
    }
}
