package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryActionListener implements ActionListener
{
    private SoftwareVersionPanel controller;
    
    SecondaryActionListener(final SoftwareVersionPanel controller, final SoftwareStatusPanel statusPanel) {
        this.controller = controller;
    }
    
    /**
     * Stops the controller's actions without the progress or confirmation check that the start
     * path has.
     */
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.controller.controller.actions.stop();
    }
}
