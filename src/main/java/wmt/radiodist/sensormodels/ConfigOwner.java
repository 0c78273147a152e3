package wmt.radiodist.sensormodels;

import unnamed.Transaction;

/**
 * A model that reads its configuration objects in one request; ConfigResponseHandler stores the
 * reply in its configuration and tells it whether the read worked.
 */
abstract class ConfigOwner {
    /** The objects of the last configuration reply. */
    final Configuration configuration = new Configuration();

    /** Told after a reply was stored (or the configuration cleared). */
    abstract void onConfigReceived();

    /** Told when the configuration request failed. */
    abstract void onConfigFailed();

    /** The objects of the last configuration reply, in the order they were asked for. */
    static final class Configuration {
        private Object[] objects = new Object[0];

        synchronized void apply(Transaction reply) {
            objects = reply.toEntryArray();
        }

        synchronized void clear() {
            objects = new Object[0];
        }
    }
}
