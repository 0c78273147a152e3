package unnamed;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import syviza.definition.AccountAttributes;

/**
 * User accounts: the user management screen lists the device's accounts by user name;
 * a row without a user name is an unused account and is not listed; a removed account's row is
 * freed, its name and its password cleared on the device once committed.
 */
public class UserManagementPanelTest {

    private static void user(int row, String name) throws Exception {
        StringAttribute user = new StringAttribute(ContextIdentifier.PRIMARY, AccountAttributes.username, row);
        user.setValue(name);
        IntegerAttribute level = new IntegerAttribute(ContextIdentifier.PRIMARY, AccountAttributes.level, row);
        level.setInt(1);
        DeviceSession.put(new MessageBase[] {user, level});
    }

    private static UserManagementPanel screen() throws Exception {
        final Scope scope = DeviceSession.scope();
        user(1, "admin");
        user(2, "");
        user(3, "ops");
        final UserManagementPanel[] screen = new UserManagementPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen[0] = new UserManagementPanel(scope);
            }
        });
        JTable table = screen[0].accountTable.getTable();
        for (int i = 0; i < 300 && table.getRowCount() < 2; i++)
            Thread.sleep(100);
        return screen[0];
    }

    @Test
    public void theScreenListsTheDevicesAccounts() throws Exception {
        JTable table = screen().accountTable.getTable();
        assertEquals(2, table.getRowCount());
        assertEquals("admin", table.getValueAt(0, 1));
        assertEquals("ops", table.getValueAt(1, 1));
    }

    @Test(timeout = 60000)
    public void aRemovedAccountsPasswordIsCleared() throws Exception {
        StringAttribute password = new StringAttribute(ContextIdentifier.PRIMARY, AccountAttributes.password, 3);
        password.setValue("secret");
        DeviceSession.put(new MessageBase[] {password});
        final UserManagementPanel screen = screen();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen.accountTable.getTable().setRowSelectionInterval(1, 1);
                new RemoveAccountListener(screen).actionPerformed(null);
            }
        });
        DeviceSession.commit();
        String name = "ops", secret = "secret";
        for (int i = 0; i < 300 && (name.length() > 0 || secret.length() > 0); i++) {
            Thread.sleep(100);
            name = new String(DeviceSession.read(AccountAttributes.username, 3), "UTF-8").trim();
            secret = new String(DeviceSession.read(AccountAttributes.password, 3), "UTF-8").trim();
        }
        assertEquals("", name);
        assertEquals("", secret);
    }
}
