package unnamed;

/**
 * Sends transactions to the device.
 */
public interface BuilderFactory {
    /**
     * Sends the transaction as a request of the given kind.
     * @param source told of each reply
     * @param listener told of connection state changes, may be null
     * @return the request, to read its replies from or to reset
     */
    Stateful create(ReplyListener source, ConnectionStateListener listener, Transaction messages, RequestFlags type);
}
