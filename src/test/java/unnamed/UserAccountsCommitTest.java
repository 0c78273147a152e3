package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import syviza.definition.AccountAttributes;

/**
 * Job 27 (user accounts): accounts added on the user management screen take free rows of the
 * device's account table and are written with Commit All.
 */
public class UserAccountsCommitTest {

    private static void add(UserManagementPanel screen, String name, String password) {
        screen.addButton.doClick();
        screen.usernameField.setText(name);
        screen.newPasswordField.setText(password);
        screen.confirmPasswordField.setText(password);
        screen.unlockButton.doClick();
    }

    @Test
    public void addedAccountsAreWrittenOnCommitAll() throws Exception {
        final Scope scope = DeviceSession.scope();
        final UserManagementPanel[] screen = new UserManagementPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                screen[0] = new UserManagementPanel(scope);
            }
        });
        for (int i = 0; i < 150 && (screen[0].accountTable.getTable().getRowCount() < 1 || !screen[0].addButton.isEnabled()); i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                add(screen[0], "oper1", "Secret12");
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                add(screen[0], "guest1", "Guest123");
            }
        });
        final String before = "rows " + screen[0].accountTable.getTable().getRowCount() + " add " + screen[0].addButton.isEnabled();
        DeviceSession.commit();
        List names = new ArrayList();
        for (int i = 0; i < 150 && !(names.contains("oper1") && names.contains("guest1")); i++) {
            Thread.sleep(100);
            names.clear();
            for (int row = 1; row <= 8; row++)
                names.add(new String(DeviceSession.read(AccountAttributes.username, row), "UTF-8"));
        }
        assertTrue(before + names, names.contains("oper1") && names.contains("guest1"));
    }
}
