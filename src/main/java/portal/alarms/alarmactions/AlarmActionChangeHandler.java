package portal.alarms.alarmactions;

import unnamed.Notifiable;

/**
 * When the action rows change, expands the alarm tree again to the alarms that trigger the
 * selected action.
 */
final class AlarmActionChangeHandler implements Notifiable {
    private final AlarmActionsPanel panel;

    AlarmActionChangeHandler(AlarmActionsPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        new AlarmActionSelectionHandler(panel).run();
    }
}
