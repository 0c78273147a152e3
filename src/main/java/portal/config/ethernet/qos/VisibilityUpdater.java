/*
 * Shows the panel's status label only while its TPID publisher is bound and holds an Integer other
 * than 1; an unbound publisher hides it.
 */
package portal.config.ethernet.qos;

import unnamed.Notifiable;

final class VisibilityUpdater implements Notifiable {

    private TpidMappingPanel owner;

    VisibilityUpdater(final TpidMappingPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void update() {
        if (owner.tpidPublisher.isBound()) {
            owner.statusLabel.setVisible(((Integer) owner.tpidPublisher.getValue()).intValue() != 1);
        } else {
            owner.statusLabel.setVisible(false);
        }
    }
}
