package unnamed;

import portal.publishers.Publisher;

/**
 * Puts the name of the current selection into the alarm and occurrence table labels.
 */
final class AlarmLabelUpdater implements Notifiable {
    private final AlarmHistoryPanel owner;
    private final Publisher selection;

    AlarmLabelUpdater(AlarmHistoryPanel owner, Publisher selection) {
        this.owner = owner;
        this.selection = selection;
    }

    public final void update() {
        // The labels keep their text until the selection has a value.
        if (selection.hasValue()) {
            owner.updateTableLabels(String.valueOf(selection.getValue()));
        }
    }
}
