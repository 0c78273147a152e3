/*
 * Closes a DoNotShowAgainDialog when its action fires, clearing the dialog's active flag before
 * hiding it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener
{
    private DoNotShowAgainDialog dialog;

    private DialogCloseListener(DoNotShowAgainDialog dialog, byte marker)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        dialog.active = false;
        dialog.hide();
    }

    DialogCloseListener(DoNotShowAgainDialog dialog)
    {
        this(dialog, (byte) 0);
    }
}
