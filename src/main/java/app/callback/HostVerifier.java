/*
 * Decides by kind whether an HTTPS hostname matches its session. Kind 0 delegates to the platform
 * default verifier, and every other kind delegates to OKManager.verifyHost; the two shared
 * instances cover one case each.
 */
package app.callback;

import com.dalvivan.drasanix.act.GlobleApplication;
import com.dalvivan.drasanix.request.OKManager;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifiers used for HTTPS connections.
 */
public final class HostVerifier implements HostnameVerifier {
    /**
     * Uses the platform default verifier.
     */
    public static final HostVerifier DEFAULT_VERIFIER = new HostVerifier(0);
    /**
     * Uses the OKManager verifier.
     */
    public static final HostVerifier OK_VERIFIER = new HostVerifier(1);

    /**
     * Any nonzero value behaves like 1.
     */
    public final int kind;

    public HostVerifier(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        switch (kind) {
            case 0: {
                GlobleApplication application = GlobleApplication.instance;
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
            }
            default:
                return OKManager.verifyHost(hostname, sslSession);
        }
    }

}
