/*
 * Trust manager whose server check builds a new PlatformTrustManager on each call and passes it
 * the chain and the auth type; the owner given to the constructor is not kept.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllManager2 implements X509TrustManager
{
    TrustAllManager2(final ConnectionFactory owner)
    {
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }

    public void checkClientTrusted(final X509Certificate[] chain, final String authType)
    {
    }

    public void checkServerTrusted(final X509Certificate[] chain, final String authType)
    {
        new PlatformTrustManager().checkServerTrusted(chain, authType);
    }
}
