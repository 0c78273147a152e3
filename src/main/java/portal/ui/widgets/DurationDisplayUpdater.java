package portal.ui.widgets;

import unnamed.Notifiable;

/**
 * Shows the bound number of seconds in the duration field when it changes.
 */
final class DurationDisplayUpdater implements Notifiable {
    private final DurationInputWidget owner;

    DurationDisplayUpdater(DurationInputWidget owner) {
        this.owner = owner;
    }

    public void update() {
        owner.showValue();
    }
}
