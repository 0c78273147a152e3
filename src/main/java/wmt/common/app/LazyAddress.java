/*
 * Wraps one host name and resolves it at most once, on the first getAddress call; the per-instance
 * lock makes concurrent first callers wait for that single lookup.
 */
package wmt.common.app;

import java.net.InetAddress;
import java.net.UnknownHostException;

final class LazyAddress {
    private final Object lock;
    private final String host;
    private boolean resolved;
    private InetAddress address;

    public LazyAddress(final AddressResolver resolver, final String host) {
        this.lock = new Object();
        this.host = host;
    }

    /** Resolves the host on first use; stays null if it cannot be resolved. */
    public final InetAddress getAddress() {
        synchronized (this.lock) {
            if (!this.resolved) {
                try {
                    this.address = InetAddress.getByName(this.host);
                }
                catch (UnknownHostException ex) {}
                // Setting the flag even after UnknownHostException means a name that failed is
                // never retried and every later call returns null.
                this.resolved = true;
            }
        }
        return this.address;
    }
}
