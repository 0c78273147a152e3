/*
 * Treats the window's close request like the dialog's close action by calling
 * StartupDialog.access$700, the same routine CloseActionListener triggers.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter extends WindowAdapter {
    private StartupDialog owner;

    WindowCloseAdapter(StartupDialog owner) {
        this.owner = owner;
    }

    public final void windowClosing(WindowEvent event) {
        StartupDialog.access$700(this.owner);
    }
}
