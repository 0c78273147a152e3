package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Releasing Enter clicks the change-password button, giving the same path as a mouse click.
 */
final class ChangePasswordEnterListener extends KeyAdapter {

    ChangePasswordEnterListener(ChangePasswordPanel a1) {
        super();
        owner = a1;
    }

    public void keyReleased(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == KeyEvent.VK_ENTER)
            owner.changePasswordButton.doClick();
    }

    final private ChangePasswordPanel owner;

}
