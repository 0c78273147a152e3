/*
 * A Notifiable that tracks the connection state on every call. When the state goes from down to
 * up, it restarts the controller. Then, if the status publisher is available and the controller
 * has a pending value, it shuts down the GUI whenever the connection is down and the published
 * value differs from the pending one.
 */
package unnamed;

final class ConnectionChecker
    implements Notifiable
{

    private portal.publishers.Publisher connStatus;
    private ServiceController controller;
    /** Whether the connection was up at the last call. */
    private boolean up = wmt.common.framework.ConnectionManager.getInstance().isConnected();
    
    ConnectionChecker(ServiceController controller, portal.publishers.Publisher connStatus) {
        this.controller = controller;
        this.connStatus = connStatus;
    }
    
    public final void call() {
        // The connection is up again: the session's services start over, as at its start.
        boolean wasUp = up;
        // up still holds the state from the previous call until this line, so the comparison below
        // sees only a down-to-up change.
        up = wmt.common.framework.ConnectionManager.getInstance().isConnected();
        if (up && !wasUp)
        {
            controller.start();
        }
        if (connStatus.isAvailable())
        {
            // Without a pending value there is nothing to compare against, so the call ends here.
            if (controller.pendingValue == null)
            {
                return;
            }
            boolean connected = wmt.common.framework.ConnectionManager.getInstance().isConnected();
            if (!connected)
            {
                Object value = connStatus.getValue();
                // equals is called on the non-null pendingValue, so a null published value counts
                // as different. A matching value leaves the GUI running even while disconnected.
                if (!controller.pendingValue.equals(value))
                {
                    GuiManager.shutdown();
                }
            }
        }
    }
    
}
