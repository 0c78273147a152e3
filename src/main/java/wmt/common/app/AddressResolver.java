/*
 * Keeps one lazily resolved address holder per host name, so repeated lookups of the same name
 * share one resolution; getAddress finds or creates the holder under the map's lock and then asks
 * it for the address.
 */
package wmt.common.app;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public final class AddressResolver {
    private Map cache;

    public AddressResolver() {
        this.cache = new HashMap();
    }

    public final InetAddress getAddress(final String s) {
        return this.getEntry(s).getAddress();
    }

    private LazyAddress getEntry(final String s) {
        synchronized (this.cache) {
            LazyAddress lazyAddress;
            if ((lazyAddress = (LazyAddress) this.cache.get(s)) == null) {
                this.cache.put(s, lazyAddress = new LazyAddress(this, s));
            }
            return lazyAddress;
        }
    }
}
