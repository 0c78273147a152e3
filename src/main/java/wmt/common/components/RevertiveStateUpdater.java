/*
 * Shows or hides the protection panel's revertive fields from two publishers: the first value is
 * compared against ProtectionStateMode constants, and the second must be a ProtectionType.
 */
package wmt.common.components;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.ProtectionStateMode;

import wmt.common.framework.ProtectionType;

final class RevertiveStateUpdater implements Notifiable {

    private Publisher primaryPort;
    private Publisher secondaryPort;
    private ProtectionPanel panel;

    RevertiveStateUpdater(ProtectionPanel protectionPanel, Publisher publisher,
            Publisher publisher2) {
        this.panel = protectionPanel;
        this.primaryPort = publisher;
        this.secondaryPort = publisher2;
    }

    public final void update() {
        // Nothing is shown unless both publishers have values and the type supports revertive
        // switching.
        boolean supported = this.primaryPort.hasValue() && this.secondaryPort.hasValue() && ((ProtectionType)this.secondaryPort.getValue()).isRevertiveSwitchingCapable();
        // For example, mode ALTERNATE makes both flags true and shows every field, a mode other
        // than OFF or ALTERNATE shows only the interval and limit fields, and OFF hides them all.
        boolean active = supported && this.primaryPort.getValue() != ProtectionStateMode.OFF;
        boolean alternate = supported && this.primaryPort.getValue() == ProtectionStateMode.ALTERNATE;
        this.panel.intervalField.getLabel().setVisible(active);
        this.panel.intervalHint.setVisible(active);
        this.panel.limitLabel.setVisible(active);
        this.panel.limitHint.setVisible(active);
        this.panel.protectionLabel.setVisible(alternate);
        this.panel.intervalField.getComponent().setVisible(active);
        this.panel.limitField.getComponent().setVisible(active);
        this.panel.protectionField.getComponent().setVisible(alternate);
        this.panel.protectionField.getComponent().setEnabled(alternate);
    }
}
