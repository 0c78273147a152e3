/*
 * Exposes the frame's session list as a table with seven fixed columns and one row per entry.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

public final class SessionTableModel extends AbstractTableModel {
    private SessionMonitorFrame sessions;

    public SessionTableModel(SessionMonitorFrame sessions) {
        super();
        this.sessions = sessions;
    }

    public final String getColumnName(int col) {
        // Column titles by index: 0 Session Count, 1 Type, 2 Context, 3 Session, 4 Instance, 5
        // Time, 6 Objects. Any other index gets "???".
        switch(col) {
        case 0:
            return "Session Count";

        case 1:
            return "Type";

        case 6:
            return "Objects";

        case 4:
            return "Instance";

        case 3:
            return "Session";

        case 5:
            return "Time";

        case 2:
            return "Context";
        }
        return "???";
    }

    public final int getColumnCount() {
        return 7;
    }

    public final int getRowCount() {
        // Reads the list size on each call, so the row count follows the list as it changes.
        return sessions.sessions.size();
    }

    // Every column gets the whole row entry.
    public final Object getValueAt(int row, int col) {
        return sessions.sessions.get(row);
    }
}
