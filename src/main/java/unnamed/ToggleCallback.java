package unnamed;

import wmt.common.framework.ConnectionManager;

/**
 * Told, when the state of the managed connection changes, whether it is now unhealthy (toggled).
 * Registered with {@link ConnectionManager#addFcListener}, which runs it as a callback.
 */
public interface ToggleCallback extends Callback2
{
    /** @param toggled Whether the connection is not healthy. */
    void onToggle(boolean toggled);

    default void run()
    {
        onToggle(!ConnectionManager.getInstance().checkHealth());
    }
}
