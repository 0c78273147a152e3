package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * Security, role passwords: the change-password form refuses a new password that its
 * second entry does not repeat, or that is longer than 8 characters, and says why; nothing is
 * sent and both entries are emptied. (The form's model, securityUserModel, is built by no model
 * factory, so a password that passes is not sent anywhere yet.)
 */
public class ChangePasswordPanelTest {

    private static String change(ChangePasswordPanel form, String password, String again) {
        form.passwordField.setText(password);
        form.verifyPasswordField.setText(again);
        form.actionPerformed(new ActionEvent(form.changePasswordButton, ActionEvent.ACTION_PERFORMED, ""));
        assertEquals(0, form.passwordField.getPassword().length + form.verifyPasswordField.getPassword().length);
        return message(form);
    }

    private static String message(Container container) {
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if ("messageLabel".equals(children[i].getName()))
                return ((JLabel) children[i]).getText();
            String text = children[i] instanceof Container ? message((Container) children[i]) : null;
            if (text != null)
                return text;
        }
        return null;
    }

    @Test
    public void aPasswordThatIsNotRepeatedOrTooLongIsRefused() {
        System.setProperty("java.awt.headless", "true");
        ChangePasswordPanel form = new ChangePasswordPanel();
        assertEquals(Messages.PASSWORDS_DO_NOT_MATCH.format(false, new String[0]), change(form, "secret1", "secret2"));
        assertTrue(change(form, "123456789", "123456789").startsWith(Messages.PASSWORD_TOO_LONG_PREFIX.format(false, new String[0]) + " 8"));
    }

    /** The form enabled with both entries empty keeps its button off (an empty password was sent). */
    @Test
    public void anEnabledFormWithEmptyEntriesCannotBeSent() {
        System.setProperty("java.awt.headless", "true");
        ChangePasswordPanel form = new ChangePasswordPanel();
        form.onEnabledChanged(true);
        assertFalse(form.changePasswordButton.isEnabled());
    }
}
