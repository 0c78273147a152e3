package unnamed;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import syviza.definition.AccountAttributes;

/**
 * Job 27 (user accounts): the user management screen lists the device's accounts by user name;
 * a row without a user name is an unused account and is not listed.
 */
public class UserManagementPanelTest {

    private static void user(int row, String name) throws Exception {
        StringAttribute user = new StringAttribute(ContextIdentifier.PRIMARY, AccountAttributes.username, row);
        user.setValue(name);
        IntegerAttribute level = new IntegerAttribute(ContextIdentifier.PRIMARY, AccountAttributes.level, row);
        level.setInt(1);
        DeviceSession.put(new MessageBase[] {user, level});
    }

    @Test
    public void theScreenListsTheDevicesAccounts() throws Exception {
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
        for (int i = 0; i < 50 && table.getRowCount() < 2; i++)
            Thread.sleep(100);
        assertEquals(2, table.getRowCount());
        assertEquals("admin", table.getValueAt(0, 1));
        assertEquals("ops", table.getValueAt(1, 1));
    }
}
