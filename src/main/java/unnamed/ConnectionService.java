package unnamed;

/**
 * The connection to the device: whether it is up, listeners told when it changes, and the
 * requests sent through it.
 */
public interface ConnectionService extends RequestDispatcher
{
    boolean isConnected();

    /**
     * Adds a listener told each time the connection comes up or goes down.
     */
    void addFcListener(Notifiable listener);
}
