package portal.alarms.alarmactions;

import unnamed.Callback2;
import unnamed.ColumnSizer;

/**
 * After action rows were added or removed, sizes the table's columns again to their contents.
 */
final class AlarmActionRowHandler implements Callback2 {
    private final AlarmActionsPanel panel;

    AlarmActionRowHandler(AlarmActionsPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        ColumnSizer.fit(panel.table.getJTable());
    }
}
