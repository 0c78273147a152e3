package portal.alarms.alarmactions;

import unnamed.Notifiable;
import unnamed.ColumnSizer;

/**
 * After action rows were added or removed, sizes the table's columns again to their contents.
 */
final class AlarmActionRowHandler implements Notifiable {
    private final AlarmActionsPanel panel;

    AlarmActionRowHandler(AlarmActionsPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        ColumnSizer.fit(panel.table.getJTable());
    }
}
