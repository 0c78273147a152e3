package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import syviza.definition.AccountAttributes;
import wmt.common.app.SecuritySettings;

/**
 * Applies the account being added or edited: checks the user name, the current password (when
 * asked for) and the new password with its confirmation, then writes the name, the level and the
 * password into the edited row of the account table and rebuilds the controls.
 */
final class ChangePasswordListener implements ActionListener
{
    private final UserManagementPanel owner;

    ChangePasswordListener(UserManagementPanel panel)
    {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        UserManagementPanel.showError(owner, "", new Component[0]);
        final String name = owner.usernameField.getText();
        final char[] password = owner.newPasswordField.getPassword();

        if (!UserManagementPanel.isValidUsername(owner, name))
        {
            UserManagementPanel.showError(owner, AttributeKeys.INVALID_USER_NAME.format(false, new String[0]), new Component[] { owner.usernameField });
            return;
        }
        // The current password is asked for only when a user edits their own account (see
        // EditAccountListener); it is checked by logging in with it.
        if (owner.active && !isCurrentPassword(owner.passwordField.getPassword()))
        {
            UserManagementPanel.showError(owner, AttributeKeys.CURRENT_PASSWORD_WRONG.format(false, new String[0]), new Component[] { owner.passwordField });
            return;
        }
        if (!Arrays.equals(password, owner.confirmPasswordField.getPassword()))
        {
            UserManagementPanel.showError(owner, AttributeKeys.PASSWORD_MISMATCH.format(false, new String[0]), new Component[] { owner.newPasswordField, owner.confirmPasswordField });
            return;
        }
        if (!UserManagementPanel.isValidPassword(owner, password))
        {
            UserManagementPanel.showError(owner, AttributeKeys.INVALID_PASSWORD.format(false, new String[0]), new Component[] { owner.newPasswordField });
            return;
        }

        // emptyRowIndex is the free row of a new account or the row of the edited one.
        final int row = owner.emptyRowIndex;
        owner.accounts.setValue(row, AccountAttributes.username, name);
        owner.accounts.setValue(row, AccountAttributes.level, new Decimal(owner.strengthMeter.getFlags()));
        owner.accounts.setValue(row, AccountAttributes.password, new String(password));
        owner.allowExisting = false;
        owner.updateControls();
    }

    private static boolean isCurrentPassword(char[] password)
    {
        try
        {
            return new ApplianceConnection().verify(SecuritySettings.loadSettings().getUserName(), password) != 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
