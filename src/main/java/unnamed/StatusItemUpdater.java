package unnamed;

import javax.swing.JMenuItem;

/**
 * Shows the current connection state of a context in its context menu's status item.
 */
final class StatusItemUpdater implements Notifiable {

    private final ContextMenuItemProvider owner;
    private final PropertyValue status;
    private final JMenuItem menuItem;
    private final String label;

    StatusItemUpdater(ContextMenuItemProvider owner, PropertyValue status, JMenuItem menuItem) {
        this.owner = owner;
        this.status = status;
        this.menuItem = menuItem;
        this.label = menuItem.getText();
    }

    public final void update() {
        Object value = status.isBound() ? status.getValue() : null;
        menuItem.setText(value == null ? label : label + ": " + value);
    }
}
