// Stand-in for the Meiqia customer-service SDK's setup (MQConfig). No Meiqia service is reachable
// here, so init reports a failure to its callback.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

public class MQConfig {
    public interface OnInitCallback {
        void onSuccess(String clientId);

        void onFailure(int code, String message);
    }

    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onFailure(-1, "Meiqia service is not available in this build");
    }
}
