package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartButtonListener implements ActionListener
{
    private SoftwareVersionPanel controller;
    
    StartButtonListener(final SoftwareVersionPanel controller, final SoftwareStatusPanel statusPanel) {
        this.controller = controller;
    }
    
    /**
     * Does nothing when a checked version is newer than the current one and the user does not
     * confirm; otherwise starts the controller's actions.
     */
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (SoftwareVersionPanel.access$1100(this.controller) && !SoftwareVersionPanel.access$1200(this.controller)) {
            return;
        }
        this.controller.controller.actions.start();
    }
}
