/*
 * Sends every action event to StartupDialog.access$700 for the owning dialog, without reading the
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {
    private StartupDialog owner;

    CloseActionListener(StartupDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent evt) {
        StartupDialog.access$700(this.owner);
    }
}
