package com.dalvivan.drasanix.request;

import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * OkHttp's checks, used by app.callback.HostVerifier.
 */
public class OKManager {

    /** Checks the host name against the server certificate as OkHttp does. */
    public static boolean verifyHost(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
