package unnamed;

/**
 * Told when a background connection to a device has finished, and whether the session is ready.
 */
public interface ConnectionReadyListener {

    /**
     * @param ready         <code>true</code> when the session to the device is connected and ready.
     */
    void onToggle(boolean ready);
}
