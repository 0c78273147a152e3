/*
 * Wraps the platform's default X509TrustManager, which is looked up on first use and cached, and
 * passes every trust check through to it. The check methods rethrow the platform's
 * CertificateException without declaring it. getAcceptedIssuers instead returns an empty array
 * when no manager can be obtained.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class PlatformTrustManager implements X509TrustManager {
  private X509TrustManager platformManager;

  public final X509Certificate[] getAcceptedIssuers() {
    try {
      return platformTrustManager().getAcceptedIssuers();
    } catch (CertificateException e) {
      return new X509Certificate[0];
    }
  }

  public final void checkClientTrusted(X509Certificate[] certificates, String authType) {
    try {
      platformTrustManager().checkClientTrusted(certificates, authType);
    } catch (CertificateException e) {
      // propagate throws by itself, so this throw statement is never reached; it only gives the
      // method a throw for Java's flow analysis.
      throw PlatformTrustManager.<RuntimeException>propagate(e);
    }
  }

  public final void checkServerTrusted(X509Certificate[] certificates, String authType) {
    try {
      platformTrustManager().checkServerTrusted(certificates, authType);
    } catch (CertificateException e) {
      throw PlatformTrustManager.<RuntimeException>propagate(e);
    }
  }

  /**
   * Synchronized so that concurrent first calls build and store the manager only once.
   */
  private synchronized X509TrustManager platformTrustManager() throws CertificateException {
    if (platformManager == null) {
      try {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        TrustManager[] managers = factory.getTrustManagers();
        for (int i = 0; i < managers.length; i++) {
          if (managers[i] instanceof X509TrustManager) {
            platformManager = (X509TrustManager) managers[i];
            break;
          }
        }
      } catch (GeneralSecurityException e) {
        // Lookup failures become a CertificateException. A factory that offers no X509 manager
        // also throws and leaves the field null, so the next call tries again.
        throw new CertificateException(e);
      }
      if (platformManager == null) {
        throw new CertificateException("No X509TrustManager available");
      }
    }
    return platformManager;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException propagate(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
