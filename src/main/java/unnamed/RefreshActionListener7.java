package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener7 implements ActionListener
{
    private SoftwareVersionPanel controller;
    
    RefreshActionListener7(final SoftwareVersionPanel controller, final SoftwareStatusPanel statusPanel) {
        this.controller = controller;
    }
    
    /**
     * Does nothing while an operation is in progress unless it has been confirmed; otherwise
     * starts the controller's actions.
     */
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (this.controller.isInProgress() && !this.controller.isConfirmed()) {
            return;
        }
        this.controller.controller.actions.start();
    }
}
