package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the selected circuit row of the selection editor in view.
 */
final class ColumnSelectionListener implements ListSelectionListener {
    private final SelectionEditorPanel panel;

    ColumnSelectionListener(SelectionEditorPanel panel) {
        this.panel = panel;
    }

    public final void valueChanged(ListSelectionEvent event) {
        if (event.getValueIsAdjusting()) {
            return;
        }
        final JTable table = panel.table.getTable();
        final int row = table.getSelectedRow();
        if (row >= 0) {
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }
}
