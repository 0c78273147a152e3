package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The connect button asks the panel's controller to connect.
 */
final class ConnectButtonListener implements ActionListener {
    private final ConnectPanel panel;

    ConnectButtonListener(ConnectPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        panel.requestConnect();
    }
}
