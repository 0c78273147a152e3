package wmt.common.components;

import portal.publishers.Publisher;

import unnamed.Callback2;
import unnamed.ProtectionStateMode;

import wmt.common.framework.ProtectionType;

/**
 * Updates field visibility from a display mode on the primary publisher and a protection type on
 * the secondary one.
 */
final class RevertiveStateUpdater implements Callback2 {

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
        // Everything stays hidden unless both publishers hold values and the type supports
        // revertive switching.
        boolean bl3 = this.primaryPort.hasValue() && this.secondaryPort.hasValue() && ((ProtectionType)this.secondaryPort.getValue()).isRevertiveSwitchingCapable();
        boolean bl = bl3 && this.primaryPort.getValue() != ProtectionStateMode.OFF;
        // The protection field appears and is enabled only in ALTERNATE mode; the interval and
        // limit fields appear in any mode but OFF.
        boolean bl2 = bl3 && this.primaryPort.getValue() == ProtectionStateMode.ALTERNATE;
        this.panel.intervalField.getLabel().setVisible(bl);
        this.panel.intervalHint.setVisible(bl);
        this.panel.limitLabel.setVisible(bl);
        this.panel.limitHint.setVisible(bl);
        this.panel.protectionLabel.setVisible(bl2);
        this.panel.intervalField.getComponent().setVisible(bl);
        this.panel.limitField.getComponent().setVisible(bl);
        this.panel.protectionField.getComponent().setVisible(bl2);
        this.panel.protectionField.getComponent().setEnabled(bl2);
    }
}
