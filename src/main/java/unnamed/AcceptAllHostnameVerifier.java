/*
 * Decides whether a host name matches an SSL session by passing both to the platform default
 * verifier, captured once when the class loads; the PortalClient given to the constructor is not
 * kept.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that uses the platform's default verification.
 *
 */

final class AcceptAllHostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final boolean verify(String s, SSLSession sslsession)
    {
        return DEFAULT_VERIFIER.verify(s, sslsession);
    }

    AcceptAllHostnameVerifier(PortalClient portalclient)
    {
        super();
    }
}
