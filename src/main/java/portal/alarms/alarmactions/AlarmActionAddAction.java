package portal.alarms.alarmactions;

import unnamed.Notifiable;

/**
 * After an action row was added (and selected), starts editing it as Edit does.
 */
final class AlarmActionAddAction implements Notifiable {
    private final AlarmActionsPanel panel;

    AlarmActionAddAction(AlarmActionsPanel panel) {
        this.panel = panel;
    }

    public final void run() {
        new AlarmActionEditAction(panel).run();
    }
}
