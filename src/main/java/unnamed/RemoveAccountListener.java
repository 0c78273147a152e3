package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import syviza.definition.AccountAttributes;

/**
 * Listener of the button that removes the selected account: its row is freed by clearing the
 * user name (a row with an empty user name is a free row) and its password, then the controls are
 * rebuilt.
 */
final class RemoveAccountListener implements ActionListener
{
    private final UserManagementPanel owner;

    RemoveAccountListener(UserManagementPanel panel)
    {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        UserManagementPanel.showError(owner, "", new Component[0]);
        // The button is enabled only for a selected account that may be removed.
        if (owner.selectedRow != -1)
        {
            owner.accounts.setValue(owner.selectedRow, AccountAttributes.username, "");
            owner.accounts.setValue(owner.selectedRow, AccountAttributes.password, "");
            owner.updateControls();
        }
    }
}
