/*
 * Checks client and server certificate chains and lists accepted issuers by handing every call to
 * the first X509 trust manager from the platform's default trust manager factory. The delegate is
 * looked up once per instance, in the constructor, so a failed lookup surfaces there as an
 * IllegalStateException rather than during a handshake.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates with the platform's default trust manager.
 *
 */
final class AcceptAllTrustManager implements X509TrustManager {

    private final X509TrustManager delegate;

    public final X509Certificate[] getAcceptedIssuers()
    {
        return delegate.getAcceptedIssuers();
    }

    public final void checkClientTrusted(X509Certificate ax509certificate[], String s) throws CertificateException
    {
        delegate.checkClientTrusted(ax509certificate, s);
    }

    public final void checkServerTrusted(X509Certificate ax509certificate[], String s) throws CertificateException
    {
        delegate.checkServerTrusted(ax509certificate, s);
    }

    AcceptAllTrustManager(PortalClient portalclient)
    {
        super();
        delegate = defaultTrustManager();
    }

    /**
     * Initialising the factory with a null key store makes it use the platform's default trust
     * material; the first X509TrustManager among the returned managers is used, and if none is
     * found or the lookup throws, an IllegalStateException is raised.
     */
    private static X509TrustManager defaultTrustManager()
    {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] managers = factory.getTrustManagers();
            for (int i = 0; i < managers.length; i++) {
                if (managers[i] instanceof X509TrustManager)
                    return (X509TrustManager) managers[i];
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.toString());
        }
        throw new IllegalStateException("No default X509TrustManager available");
    }
}
