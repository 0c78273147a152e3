/*
 * Notifiable that forwards every change notification to its FlagPublisher's update, with no
 * filtering.
 */
package portal.publishers;

import unnamed.Notifiable;

/**
 * RefreshNotifier calls FlagPublisher.update() on every notification.
 */
final class RefreshNotifier implements Notifiable {
    private FlagPublisher owner;

    RefreshNotifier(FlagPublisher owner) {
        this.owner = owner;
    }

    public final void onChange() {
        owner.update();
    }

}
