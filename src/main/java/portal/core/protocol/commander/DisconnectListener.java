package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ConnectionManager;

/**
 * Disconnects all connections to all managed devices.
 */
final class DisconnectListener implements ActionListener
{
    /**
     * Kept for symmetry with the other listeners; actionPerformed does not read it.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner Handler to the instance of the actual commander.
     */
    DisconnectListener(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent actionEvent)
    {
        // Closes every connection the ConnectionManager holds, not only those this window opened.
        ConnectionManager.getInstance()
                         .disconnectAll();
    }
}
