package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the connection state of a context between online and offline from its context menu.
 */
final class StatusActionListener implements ActionListener {

    private final ContextMenuItemProvider owner;
    private final PropertyValue status;

    StatusActionListener(ContextMenuItemProvider owner, PropertyValue status) {
        this.owner = owner;
        this.status = status;
    }

    public final void actionPerformed(ActionEvent event) {
        if (status.isBound() && status.isEnabled()) {
            status.setValue(status.getValue() == ConnectionState2.ONLINE ? ConnectionState2.OFFLINE : ConnectionState2.ONLINE);
        }
    }
}
