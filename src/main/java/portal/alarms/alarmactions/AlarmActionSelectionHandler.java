package portal.alarms.alarmactions;

import unnamed.Notifiable;

/**
 * When another action row is selected, expands the alarm tree to the alarms that trigger the
 * selected action.
 */
final class AlarmActionSelectionHandler implements Notifiable {
    private final AlarmActionsPanel panel;

    AlarmActionSelectionHandler(AlarmActionsPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.treeView.applyFilter(new SelectedAlarmFilter(this));
    }
}
