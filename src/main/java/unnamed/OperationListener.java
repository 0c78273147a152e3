package unnamed;

/**
 * Told the outcome of an operation's request: the value read, or the error status.
 */
public interface OperationListener
{
    void valueReceived(Object value);

    void requestFailed(TransactionStatus status);
}
