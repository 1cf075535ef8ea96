/*
 * X509TrustManager that hands every check to the platform's default trust manager. The default
 * manager is looked up again on each call, using the default algorithm and the system key store.
 * Client and server checks propagate any CertificateException. getAcceptedIssuers returns an empty
 * array when lookup fails.
 */
package app.callback;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// 委托系统默认的 TrustManager 校验证书
public final class TrustAllManager implements javax.net.ssl.X509TrustManager {

        /**
         * Initializing with a null KeyStore makes the factory use the system default trust store.
         * The first X509TrustManager found is returned, and lookup errors are wrapped in
         * CertificateException.
         */
        private static X509TrustManager systemTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            // Reached only when the factory yields no X509TrustManager.
            throw new CertificateException("No system X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A certificate chain the platform rejects causes this check to throw as well.
            systemTrustManager().checkClientTrusted(chain, authType);
        }
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager().checkServerTrusted(chain, authType);
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return systemTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // getAcceptedIssuers cannot throw CertificateException, so a lookup failure yields
                // an empty array.
                return new X509Certificate[0];
            }
        }
}
