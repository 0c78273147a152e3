package unnamed;

import portal.publishers.Publisher;

/**
 * When the alarm rows change, selects them all if automatic selection is on.
 */
final class AlarmsRefreshCallback implements Notifiable {
    private final AlarmHistoryPanel owner;
    private final Publisher alarms;

    AlarmsRefreshCallback(AlarmHistoryPanel owner, Publisher alarms) {
        this.owner = owner;
        this.alarms = alarms;
    }

    public final void update() {
        owner.selectAllAlarms(alarms);
    }
}
