/*
 * Receives status changes carrying a UserRole, plus connect and disconnect notifications.
 */
package unnamed;

public interface SessionStatusListener {
    void statusChanged(UserRole statusId);

    void onConnected();

    void onDisconnected();
}
