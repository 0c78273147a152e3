package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ConnectionManager;

/**
 * ActionListener for the Quit button. Disconnects all sessions and quits
 */
final class QuitListener implements ActionListener
{
    /**
     * Not read by actionPerformed.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The owning Protocol Commander.
     */
    QuitListener(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent e)
    {
        // Disconnect all connections
        ConnectionManager.getInstance()
                         .disconnectAll();
        // Exits with status 0 after disconnecting, the same as the Escape key.
        System.exit(0);
    }
}
