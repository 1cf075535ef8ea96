/*
 * Bridges the security SDK's asynchronous init callback to a waiting thread: the caller supplies a
 * one-element array that receives the token and a ConditionVariable it blocks on.
 */
package app.device;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

/**
 * Stores the APDID token from the SDK init result and signals completion.
 */
public final class ApdidInitListener implements APSecuritySdk.InitResultListener {
    public final String[] tokenHolder;
    public final ConditionVariable initDone;

    @Override
    public final void onResult(APSecuritySdk.TokenResult tokenResult) {
        if (tokenResult != null) {
            tokenHolder[0] = tokenResult.apdidToken;
        }
        // Opened even when the result is null, so a waiter is released and finds the slot
        // unchanged.
        initDone.open();
    }

    public ApdidInitListener(String[] tokenHolder, ConditionVariable initDone) {
        this.tokenHolder = tokenHolder;
        this.initDone = initDone;
    }
}
