package wmt.radiodist.sensormodels;

import unnamed.Transaction;

import wmt.common.framework.NamedItem;
import wmt.common.framework.Processor;

/**
 * Takes the finished transactions of a sensor and hands each to the processor registered for its
 * status code.
 */
public interface TransactionListener {
    /** Registers the processor of the status code; a later one replaces an earlier one. */
    void registerHandler(int statusCode, Processor processor);

    /** Hands a finished transaction, answered for the given location, to its processor. */
    void dispatchMessage(Transaction transaction, NamedItem location);
}
