/*
 * Makes the Enter key act like the panel's change-password button: when Enter is released, it
 * clicks changePasswordButton programmatically.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ChangePasswordEnterListener extends KeyAdapter {

    ChangePasswordEnterListener(ChangePasswordPanel panel) {
        super();
        owner = panel;
    }

    public void keyReleased(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
            owner.changePasswordButton.doClick();
    }

    final private ChangePasswordPanel owner;

}
