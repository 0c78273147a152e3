package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates the account panel's controls when the table's row or column selection settles.
 */
final class TableSelectionHandler implements ListSelectionListener
{
    private final UserManagementPanel panel;
    private final JTable table;

    TableSelectionHandler(UserManagementPanel panel, JTable table)
    {
        this.panel = panel;
        this.table = table;
    }

    public final void valueChanged(ListSelectionEvent event)
    {
        if (!event.getValueIsAdjusting()) {
            panel.updateControls();
        }
    }
}
