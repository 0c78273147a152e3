package unnamed;

/**
 * Receives status changes and connection up/down notifications.
 */
public interface StatusListener2 {
    void statusChanged(UserRole statusId);

    void onConnected();

    void onDisconnected();
}
