package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener implements ChangeListener
{
    private SoftwareVersionPanel controller;
    
    TabChangeListener(final SoftwareVersionPanel controller, final SoftwareStatusPanel statusPanel) {
        this.controller = controller;
    }
    
    /**
     * Applies the current selection whenever the observed model changes; the status panel argument
     * is not stored.
     */
    public final void stateChanged(final ChangeEvent changeEvent) {
        this.controller.applySelection();
    }
}
