package unnamed;

/**
 * Sends a request transaction to the device and reports the reply to a listener (the connection
 * manager is one).
 */
public interface RequestDispatcher
{
    /**
     * @return the request in flight, or null when nothing is connected
     */
    Stateful sendRequest(ReplyListener callback, Transaction transaction, RequestFlags flags);

    default Stateful send(ReplyListener callback, Transaction transaction, RequestFlags flags)
    {
        return sendRequest(callback, transaction, flags);
    }
}
