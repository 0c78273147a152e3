/*
 * On each notification, republishes the owner's collected values while its listener publisher is
 * active, and resets that publisher otherwise.
 */
package unnamed;

final class CompositeValueRefresher implements Notifiable {
    private CompositePublisher owner;

    CompositeValueRefresher(CompositePublisher owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.listeners.isActive())
            this.owner.listeners.setValue(this.owner.collectValues());
        else
            this.owner.listeners.reset();
    }
}
