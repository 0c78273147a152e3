/*
 * When notified, passes a circuit configuration's current protection mode and scalar list to a
 * cell panel, but only while the panel's focus controller reports every field valid.
 */
package unnamed;

import java.util.List;

import portal.config.circuits.CircuitConfig;
import wmt.common.framework.ProtectionType;

final class CellConfigUpdater implements Notifiable
{
    private CellPanel panel;
    private CircuitConfig config;

    CellConfigUpdater( CellPanel cellPanel, CircuitConfig circuitConfig )
    {
        panel = cellPanel;
        config = circuitConfig;
    }

    public final void invoke()
    {
        // If any field is invalid, the call does nothing and the panel keeps its previous values.
        if ( panel.focusController.allValid() )
        {
            CellPanel.access$800
                    ( panel, (ProtectionType) config.getProtectionMode().getValue(),
                            (List) config.getScalars().getValue() );
        }
    }
}
