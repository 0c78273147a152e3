package unnamed;

import wmt.common.framework.ConnectionManager;

/**
 * Told, when the state of the managed connection changes, whether it is now unhealthy (toggled).
 * Registered with {@link ConnectionManager#addFcListener}, which runs it as a callback.
 */
public interface ToggleCallback extends Notifiable
{
    /** @param toggled Whether the connection is not healthy. */
    void onToggle(boolean toggled);

    default void run()
    {
        // checkHealth asks the current session, which there is only while connected.
        ConnectionManager manager = ConnectionManager.getInstance();
        onToggle(!(manager.isConnected() && manager.checkHealth()));
    }
}
