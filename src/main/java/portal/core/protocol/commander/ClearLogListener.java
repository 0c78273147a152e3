package portal.core.protocol.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.BadLocationException;

/**
 * ActionListener for the Clear button. Clears the text in the Protocol
 * Commander log.
 */
final class ClearLogListener implements ActionListener
{
    /**
     * The commander whose log this listener clears.
     */
    private ProtocolCommander owner;

    /**
     * Constructor.
     *
     * @param owner The owning Protocol Commander.
     */
    ClearLogListener(final ProtocolCommander owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent ae)
    {
        final ProtocolCommander pc = owner;

        try
        {
            // Removes everything from offset 0 to the current length, so the log ends up empty.
            pc.log.getDocument().remove(0, pc.log.getDocument().getLength());
        }
        catch (BadLocationException e)
        {
            // The log is left as it is.
        }
    }
}
