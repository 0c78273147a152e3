package unnamed;

/**
 * The connection to the device: whether it is up, and listeners told when it changes.
 */
public interface ConnectionService
{
    boolean isConnected();

    /**
     * Adds a listener told each time the connection comes up or goes down.
     */
    void addFcListener(Callback2 listener);
}
