/*
 * Cancels the report dialog's model when the user closes its window.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
    
    private ReportDialog window;
    
    
    WindowCloseListener(ReportDialog reportDialog) {
        window=reportDialog;
    }
    
    public final void windowClosing(WindowEvent event) {
        window.model.cancel();
    }
}
