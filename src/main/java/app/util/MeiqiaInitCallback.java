/*
 * Receives the chat SDK's setup result and writes it to the log; neither branch retries or tells
 * the user.
 */
package app.util;

import com.meiqia.meiqiasdk.util.MQConfig;

import log.LogUtil;

/**
 * Logs the outcome of the customer-service chat setup.
 */
public final class MeiqiaInitCallback implements MQConfig.OnInitCallback {

    @Override
    public void onSuccess(String clientId) {
        LogUtil.log("meiqia init success, clientId=" + clientId);
    }

    @Override
    public void onFailure(int code, String message) {
        // The failure code and message are logged as the SDK reports them.
        LogUtil.log("meiqia init failure, code=" + code + ", message=" + message);
    }
}
