/*
 * Relaunches the application against a fixed address when an action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RelaunchListener implements ActionListener
{
    /**
     * Only the target address is kept; the popup manager argument is not stored.
     */
    RelaunchListener(final ConnectionPopupManager connectionPopupManager, final IpAddress target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        wmt.common.app.Launcher.relaunch(this.target);
    }

    private IpAddress target;
}
