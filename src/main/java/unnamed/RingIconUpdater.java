/*
 * Sets the owner's status icon from its model's Boolean publisher: the ring icon when available
 * and true, otherwise the alternate ring icon.
 */
package unnamed;

final class RingIconUpdater implements Notifiable {
    private ColorCodedPanel owner;

    RingIconUpdater(final ColorCodedPanel owner) {
        this.owner = owner;
    }

    public final void execute() {
        final portal.publishers.Publisher parameter = owner.model.getPublisher();
        owner.statusLabel.setIcon(
                parameter.isAvailable() && ( (Boolean)parameter.getValue()).booleanValue() ?
                ColorCodedPanel.ringIcon :
                ColorCodedPanel.ringIconAlt);
    }
}
