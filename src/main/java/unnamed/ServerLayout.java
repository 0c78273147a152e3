package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JRootPane;

import wmt.common.app.MainVariableManager;
import wmt.common.app.ServerFinder;

/**
 * The server picker's content: the connection panel over the server model, the address table and
 * the terminal discovery.
 */
public final class ServerLayout extends JPanel {

    private final ConnectPanel panel;

    public ServerLayout(final MainVariableManager servers, final AddressTableModel table,
                        final ServerFinder finder) {
        super(new BorderLayout());
        panel = new ConnectPanel(servers, table, finder);
        add(panel, BorderLayout.CENTER);
    }

    /** Makes the connect button the default button of the given root pane. */
    public final void applyDefaultButton(final JRootPane root) {
        panel.applyDefaultButton(root);
    }

    /** Stops the discovery and detaches the panel from the server model. */
    public final void cleanup() {
        panel.cleanup();
    }
}
