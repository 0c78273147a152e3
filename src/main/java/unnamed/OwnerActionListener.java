/*
 * Sends every action event to RestoreTimerSelector.access$700 for the owning selector; the event's
 * source and command are not examined.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener implements ActionListener {
    private RestoreTimerSelector owner;

    OwnerActionListener(RestoreTimerSelector owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        RestoreTimerSelector.access$700(this.owner);
    }
}
