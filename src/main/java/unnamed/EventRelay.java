package unnamed;

/**
 * Takes what a request controller receives: the values of the replies, the failed transactions,
 * and the end of a burst of updates.
 */
public interface EventRelay {

    /** Takes the value of a reply. */
    void relayValue(Object value);

    /** Takes the status of a transaction that failed. */
    void relayEvent(TransactionStatus status);

    /** The updates received so far are complete. */
    void flush();
}
