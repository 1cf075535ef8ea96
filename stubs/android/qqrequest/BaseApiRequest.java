// Stand-in for the Tencent QQ open SDK's base of open-API requests (BaseApi) and its listener wrapper.
package qqrequest;

import android.os.Bundle;

import qqauth.TokenInfo;
import qqsdk.UiError;
import qqsdk.UiListener;

public class BaseApiRequest {
    public final TokenInfo token;

    public BaseApiRequest(TokenInfo token) {
        this.token = token;
    }

    public Bundle buildBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("format", "json");
        bundle.putString("oauth_consumer_key", token.appId);
        bundle.putString("access_token", token.accessToken);
        bundle.putString("openid", token.openId);
        return bundle;
    }

    public class Listener implements UiListener {
        private final UiListener callback;

        public Listener(UiListener callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Object response) {
            callback.onComplete(response);
        }

        @Override
        public void onError(UiError error) {
            callback.onError(error);
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }
    }
}
