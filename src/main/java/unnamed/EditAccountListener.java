/*
 * Starts editing the selected account's password. It requires a selected row, unlocks the new and
 * confirm password fields, locks the table and buttons, and marks that row as the one being
 * edited. Unless the security-settings condition below holds, an extra password field prefilled
 * with asterisks is also shown; when the condition holds, the strength meter's options are enabled
 * instead.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.app.SecuritySettings;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.ProtocolAttributes;

final class EditAccountListener implements ActionListener
{
    private UserManagementPanel owner;

    EditAccountListener(UserManagementPanel panel)
    {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent ae)
    {
        UserManagementPanel.showError(owner, "", new Component[0]);
        if(owner.selectedRow != -1)
        {
            owner.active = true;
            if(SecuritySettings.loadSettings().hasUserName())
            {
                String s = (String)owner.accounts.getValue(owner.selectedRow, ProtocolAttributes.USER_NAME);
                // The condition needs flag 4112 set, together with either the domain-default
                // setting or a selected user other than the user name stored in the settings.
                if(SecuritySettings.loadSettings().isDomainDefault() && SecuritySettings.loadSettings().hasFlag4112Set() || !s.equals(SecuritySettings.loadSettings().getUserName()) && SecuritySettings.loadSettings().hasFlag4112Set())
                {
                    owner.strengthMeter.setOptionsEnabled(true);
                    owner.active = false;
                }
            }
            owner.newPasswordField.setEnabled(true);
            owner.confirmPasswordField.setEnabled(true);
            UserManagementPanel.disableTable(owner);
            owner.unlockButton.setVisible(true);
            owner.lockButton.setVisible(true);
            owner.addButton.setEnabled(false);
            owner.saveButton.setEnabled(false);
            owner.editButton.setEnabled(false);
            // emptyRowIndex, which the add flow also sets, is pointed at the selected row for this
            // edit.
            owner.emptyRowIndex = owner.selectedRow;
            owner.newPasswordField.requestFocusInWindow();
            if(owner.active)
            {
                // The label and password field go into row 1 of the password panel. The field is
                // prefilled with six asterisks and takes the focus that the new-password field was
                // given just above.
                owner.passwordPanel.add(owner.infoLabel, GridBagBuilder.newConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, 17, new Insets(0, 6, 6, 0)));
                owner.passwordPanel.add(owner.passwordField, GridBagBuilder.newConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, 17, new Insets(0, 0, 6, 6)));
                owner.passwordField.setEnabled(true);
                owner.passwordField.setText("******");
                owner.passwordField.requestFocusInWindow();
                if(SecuritySettings.loadSettings().isSingleLevel())
                    UserManagementPanel.showMessage(owner, AttributeKeys.SINGLE_LEVEL_NOTE.format(false, new String[0]));
            }
            owner.allowExisting = true;
        } else
        {
            UserManagementPanel.showError(owner, AttributeKeys.SELECT_USER_FIRST.format(false, new String[0]), new Component[0]);
        }
    }
}
