package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the running connection attempt from the progress card through the panel's controller.
 */
final class ProgressCancelButtonListener implements ActionListener {
    private final ConnectPanel owner;

    ProgressCancelButtonListener(ConnectPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.controller.cancel();
    }
}
