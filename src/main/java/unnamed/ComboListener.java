package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the protection settings controls: the enable box switches the other controls, this
 * unit's choice sets the partner's and is written to the model, and the protection type is
 * written to the model.
 */
final class ComboListener implements ActionListener {
    private final ProtectionSettingsPanel panel;

    ComboListener(ProtectionSettingsPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        final Object source = event.getSource();
        if (source == panel.enableCheck) {
            ProtectionSettingsPanel.setProtectionControlsEnabled(panel, panel.enableCheck.isSelected());
        } else if (source == panel.thisUnitCombo || source == panel.partnerUnitField) {
            ProtectionSettingsPanel.updatePartnerUnitField(panel);
            ProtectionSettingsPanel.applyThisUnitSelection(panel);
        } else if (source == panel.protectionTypeCombo && panel.protectionTypeCombo.getSelectedItem() != null) {
            panel.model.setProtectionType((wmt.common.framework.ProtectionType) panel.protectionTypeCombo.getSelectedItem());
        }
    }
}
