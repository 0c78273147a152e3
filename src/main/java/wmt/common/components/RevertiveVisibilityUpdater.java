/*
 * Shows the protection panel's name label and field only when the publisher holds a ProtectionType
 * that supports revertive switching; without a value, both are hidden.
 */
package wmt.common.components;

import portal.publishers.Publisher;

import unnamed.Notifiable;

import wmt.common.framework.ProtectionType;

final class RevertiveVisibilityUpdater implements Notifiable {

    private Publisher publisher;
    private ProtectionPanel panel;

    RevertiveVisibilityUpdater(ProtectionPanel protectionPanel,
            Publisher publisher) {
        this.panel = protectionPanel;
        this.publisher = publisher;
    }

    public final void update() {
        boolean n = this.publisher.hasValue() && ((ProtectionType)this.publisher.getValue()).isRevertiveSwitchingCapable();
        this.panel.nameLabel.setVisible(n);
        this.panel.nameField.getComponent().setVisible(n);
    }
}
