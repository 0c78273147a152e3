/*
 * Callbacks for adding requests to a transaction, polling, and handling a reply.
 */
package wmt.radiodist.sensormodels;

import unnamed.Transaction;

public interface SensorListener {
    void sendRequest(Transaction transaction);
    void poll();
    void handleReply(Transaction transaction);
}
