package portal.alarms.alarmactions;

import javax.swing.JTable;

import unnamed.Notifiable;

/**
 * Edit: starts editing the first editable cell of the selected action row.
 */
final class AlarmActionEditAction implements Notifiable {
    private final AlarmActionsPanel panel;

    AlarmActionEditAction(AlarmActionsPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        JTable table = panel.table.getJTable();
        int row = table.getSelectedRow();
        for (int column = 0; row >= 0 && column < table.getColumnCount(); column++) {
            if (table.isCellEditable(row, column)) {
                table.editCellAt(row, column);
                table.requestFocusInWindow();
                return;
            }
        }
    }
}
