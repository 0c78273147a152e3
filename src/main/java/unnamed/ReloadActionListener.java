/*
 * On an action, resets the target panel's current view and refreshes the panel; with no current
 * view it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadActionListener implements ActionListener {
    private PerformanceHistoryPanel target;

    ReloadActionListener(PerformanceHistoryPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        if(target.currentView != null) {
            target.currentView.reset();
            target.refreshView();
        }
    }
}
