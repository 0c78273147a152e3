package portal.publishers;

import unnamed.TransactionStatus;

/**
 * Hears the outcome of a request for device data.
 */
public interface RequestListener
{
    /** The request failed with the given status. */
    void requestFailed(TransactionStatus status);

    /** New data arrived (for a table, the list of rows). */
    void objectChanged(Object object);
}
