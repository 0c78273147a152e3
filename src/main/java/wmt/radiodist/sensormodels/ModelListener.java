package wmt.radiodist.sensormodels;

import unnamed.Transaction;

/**
 * The sensor model a ModelController polls: it adds its requests to each transaction and takes the
 * values of the replies.
 */
public interface ModelListener {

    /** Adds the model's requests to the transaction about to be sent. */
    void sendRequest(Transaction transaction);

    /** Takes the values of a reply, in the order they were requested. */
    void onValuesReceived(Object[] modelValues);
}
