package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.framework.ConnectionManager;

/**
 * ActionListener for the exit keystroke. Disconnects sessions and exits the
 * VM.
 */
final class ExitListener implements ActionListener
{
    /**
     * Not used by actionPerformed; the exit affects the whole VM.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The owning Protocol Commander.
     */
    ExitListener(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent e)
    {
        // Disconnects first so sessions close before the VM stops.
        ConnectionManager.getInstance()
                         .disconnectAll();
        System.exit(0);
    }
}
