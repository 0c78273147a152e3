/*
 * Forwards every action event it receives to the check box's fireActionEvents, dropping the event
 * object itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckBoxActionRelay implements ActionListener {

    private PortalCheckBox target;

    CheckBoxActionRelay(PortalCheckBox checkBox) {
        target = checkBox;
    }

    public final void actionPerformed(ActionEvent event) {
        target.fireActionEvents();
    }
}
