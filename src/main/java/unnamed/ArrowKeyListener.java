/*
 * Turns arrow-key releases into selection moves on the owning ConnectPanel: down moves one step
 * forward, up one step back, and every other key is ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ArrowKeyListener extends KeyAdapter {

    private ConnectPanel owner;

    ArrowKeyListener(ConnectPanel connectPanel) {
        owner = connectPanel;
    }

    public final void keyReleased(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN)
            owner.moveSelection(1);
        else if (keyEvent.getKeyCode() == KeyEvent.VK_UP)
            owner.moveSelection(-1);
    }
}
