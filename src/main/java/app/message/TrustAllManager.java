/*
 * X509 trust manager that hands every client check, server check and issuer query to the
 * platform's default trust manager, so its results are those of the system trust store.
 */
package app.message;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    // Platform default trust manager that all checks are handed to
    private final X509TrustManager systemTrustManager = defaultTrustManager();

    /**
     * Initializing the factory with a null KeyStore loads the platform default store, and the
     * first X509TrustManager found is returned. Because the field initializer calls this, an
     * algorithm error or a missing X509 manager makes construction throw IllegalStateException.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

	@Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        // A rejected chain makes the delegate throw CertificateException, which passes straight to
        // the caller.
        systemTrustManager.checkClientTrusted(x509CertificateArr, str);
    }

	@Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        systemTrustManager.checkServerTrusted(x509CertificateArr, str);
    }

	@Override
    public final X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
