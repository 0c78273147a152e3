package unnamed;

import javax.swing.SwingUtilities;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.ParameterEvent;

/**
 * Shows the protection settings model in the form when it changes: the enable check (and the
 * controls it enables) and the protection type; the partner unit follows this unit's choice.
 */
final class ProtocolFormBinder implements ModelChangeListener
{
    private final ProtectionSettingsPanel panel;

    ProtocolFormBinder(ProtectionSettingsPanel panel)
    {
        this.panel = panel;
    }

    public final void modelChanged(ParameterEvent event)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (panel.model == null || !panel.model.isModelValid()) {
                    return;
                }
                boolean enabled = panel.model.isProtectionEnabled();
                if (panel.enableCheck.isSelected() != enabled) {
                    panel.enableCheck.setSelected(enabled);
                }
                ProtectionSettingsPanel.setProtectionControlsEnabled(panel, enabled);
                Object type = panel.model.getProtectionType();
                if (type != null && !type.equals(panel.protectionTypeCombo.getSelectedItem())) {
                    panel.protectionTypeCombo.setSelectedItem(type);
                }
                ProtectionSettingsPanel.updatePartnerUnitField(panel);
            }
        });
    }
}
