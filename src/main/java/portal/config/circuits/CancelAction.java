package portal.config.circuits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the circuit dialog without applying anything (cancel button and Escape key).
 */
final class CancelAction implements ActionListener
{
    private final CircuitDialog dialog;

    CancelAction(CircuitDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        dialog.dispose();
    }
}
