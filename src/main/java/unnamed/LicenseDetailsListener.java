/*
 * Forwards every action event to the dialog's viewDetails.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LicenseDetailsListener implements ActionListener {
    private LicenseDialog target;

    LicenseDetailsListener(LicenseDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.viewDetails(event);
    }
}
