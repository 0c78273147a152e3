package unnamed;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Test;

/**
 * The trust manager checks a server's certificate chain with the platform's trusted issuers.
 */
public class TrustAllManager2Test {

    /** A server's own certificate (CN=terminal), signed by no trusted issuer. */
    private static final String OWN_CERTIFICATE = "MIIBPzCB5aADAgECAggCOG3QPj9FFDAKBggqhkjOPQQDAjATMREwDwYDVQQDEwh0"
        + "ZXJtaW5hbDAgFw0yNjEyMjAxMTMzNTBaGA8yMTI2MTEyNjExMzM1MFowEzERMA8G"
        + "A1UEAxMIdGVybWluYWwwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAT/toq9BkZ7"
        + "xbI1YP0qV8qa3I86mqRAUpmHcnt2UaS4qD+le2VgEo4LELAiLT4xJ45VsgZ3hJKN"
        + "6ZWciKX+vuUIoyEwHzAdBgNVHQ4EFgQUS3uObJ9gOptCkCZftKkg1d1/R2UwCgYI"
        + "KoZIzj0EAwIDSQAwRgIhAP4kn+xA6uuHzQoI1m45Q5WiHL32P+DhzaooKARbLU65"
        + "AiEA8WYIGFJJEZZWB2agZHcCKmig0RrE4W8fiL9Q5L478Os=";

    @Test(expected = CertificateException.class)
    public void aServerCertificateOfNoTrustedIssuerIsRefused() throws Exception {
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(OWN_CERTIFICATE)));
        new TrustAllManager2(null).checkServerTrusted(new X509Certificate[] {certificate}, "ECDHE_ECDSA");
    }
}
