package unnamed;

import portal.publishers.Publisher;

/**
 * When the shown alarm rows change with the show-all choice, selects them again if automatic
 * selection is on.
 */
final class ShowAllCallback implements Notifiable {

    private final AlarmHistoryPanel owner;
    private final Publisher alarms;

    ShowAllCallback(AlarmHistoryPanel owner, Publisher alarms) {
        this.owner = owner;
        this.alarms = alarms;
    }

    public final void update() {
        owner.selectAllAlarms(alarms);
    }
}
