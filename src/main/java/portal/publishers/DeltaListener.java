package portal.publishers;

import unnamed.Notifiable;

/**
 * Told when the source of a {@link DifferencePublisher} changes; the difference is computed
 * again.
 */
final class DeltaListener implements Notifiable {
    private final DifferencePublisher owner;

    DeltaListener(DifferencePublisher owner) {
        this.owner = owner;
    }

    public void update() {
        owner.refreshIfReady();
    }
}
