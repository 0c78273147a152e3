package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder5 implements ActionListener {
    private LicenseDialog target;

    ActionForwarder5(LicenseDialog target) {
        this.target = target;
    }

    /**
     * Only forwards the event to the dialog.
     */
    public final void actionPerformed(ActionEvent event) {
        target.viewDetails(event);
    }
}
