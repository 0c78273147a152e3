package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Updates the change-password button after each key typed into either password field.
 */
final class PasswordKeyListener extends KeyAdapter {
    private final ChangePasswordPanel owner;

    PasswordKeyListener(ChangePasswordPanel owner) {
        this.owner = owner;
    }

    public final void keyReleased(KeyEvent event) {
        owner.updateButtonState();
    }
}
