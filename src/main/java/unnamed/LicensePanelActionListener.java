/*
 * Action listener that forwards each action event, together with its LicensePanel, to the static
 * LicensePanel.handleAction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LicensePanelActionListener
    implements ActionListener
{
    private LicensePanel owner;

    LicensePanelActionListener(LicensePanel panel)
    {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        LicensePanel.handleAction(owner, event);
    }
}
