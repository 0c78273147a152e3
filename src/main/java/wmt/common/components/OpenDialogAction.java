/*
 * On action, opens a PartnerDialog for the protection panel's device and circuit, doing nothing
 * when no device is set, and then requests focus for the main frame.
 */
package wmt.common.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.MainFrame;

final class OpenDialogAction implements ActionListener {

    private ProtectionPanel panel;
    
    OpenDialogAction(ProtectionPanel protectionPanel) {
        this.panel = protectionPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        if (this.panel.device != null) {
            new PartnerDialog(this.panel.device, this.panel.circuit).setVisible(true);
            MainFrame.getInstance().requestFocusInWindow();
        }
    }
}
