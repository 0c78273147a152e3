/*
 * Forwards every action event to the owning picker panel by refreshing its scroll widget; the
 * event itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay implements ActionListener {
    private CircuitPickerPanel owner;
    ActionRelay(CircuitPickerPanel controller) {
        owner = controller;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.scrollWidget.refresh();
    }
}
