package unnamed;

import portal.publishers.Publisher;

/**
 * Enables the help button when help exists for the selected alarm.
 */
final class HelpEnabler implements Notifiable {

    private final AlarmHistoryPanel owner;
    private final Publisher selection;

    HelpEnabler(AlarmHistoryPanel owner, Publisher selection) {
        this.owner = owner;
        this.selection = selection;
    }

    public final void update() {
        owner.updateHelpButton(selection);
    }
}
