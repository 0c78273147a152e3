package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the panel's handleAction; the status panel argument is not
 * stored.
 */
final class SoftwareVersionActionListener implements ActionListener
{
    private SoftwareVersionPanel controller;
    
    SoftwareVersionActionListener(final SoftwareVersionPanel controller, final SoftwareStatusPanel statusPanel) {
        this.controller = controller;
    }
    
    public final void actionPerformed(final ActionEvent actionEvent) {
        SoftwareVersionPanel.access$1000(this.controller, actionEvent);
    }
}
