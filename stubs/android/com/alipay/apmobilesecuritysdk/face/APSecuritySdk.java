// Stand-in for the Alipay device-security SDK's APSecuritySdk: the init-result listener and token
// result types that the app implements.
package com.alipay.apmobilesecuritysdk.face;

public class APSecuritySdk {
    public interface InitResultListener {
        void onResult(TokenResult tokenResult);
    }

    public static class TokenResult {
        public String apdidToken;
    }
}
