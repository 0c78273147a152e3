/*
 * Clears the error line and looks for a free account row. If one exists, it resets the edit
 * fields, locks the table, shows the lock buttons, disables add, save and edit, and focuses the
 * user-name field so a new account can be entered.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener
{
    private UserManagementPanel owner;

    CancelActionListener(UserManagementPanel panel)
    {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent ae)
    {
        owner.active = false;
        UserManagementPanel.showError(owner, "", new Component[0]);
        UserManagementPanel.findEmptyRow(owner);
        // An emptyRowIndex of -1 after the search means no free row, so nothing is unlocked and
        // only the no-free-row message is shown.
        if(owner.emptyRowIndex != -1)
        {
            UserManagementPanel.resetEditFields(owner);
            UserManagementPanel.disableTable(owner);
            owner.unlockButton.setVisible(true);
            owner.lockButton.setVisible(true);
            owner.addButton.setEnabled(false);
            owner.saveButton.setEnabled(false);
            owner.editButton.setEnabled(false);
            owner.usernameField.requestFocusInWindow();
        } else
        {
            UserManagementPanel.showError(owner, AttributeKeys.NO_FREE_ROW.format(false, new String[0]), new Component[0]);
        }
    }
}
