package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the server picker through the panel's controller.
 */
final class CancelButtonListener implements ActionListener {

    private final ConnectPanel owner;

    CancelButtonListener(ConnectPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.controller.cancel();
    }
}
