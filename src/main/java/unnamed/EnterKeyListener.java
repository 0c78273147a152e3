/*
 * Calls the ConnectPanel's submitAddress when Enter is pressed; it reacts on key press, while
 * ArrowKeyListener reacts on release.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyListener extends KeyAdapter {

    private ConnectPanel owner;

    EnterKeyListener(ConnectPanel connectPanel) {
        this.owner = connectPanel;
    }

    public final void keyPressed(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
            owner.submitAddress();
    }
}
