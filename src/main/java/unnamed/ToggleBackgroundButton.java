/*
 * Enabling or disabling this component also recolors the ring panel's diagram background: the
 * portal look-and-feel color PrimaryThree when enabled, SecondaryThree when disabled.
 */
package unnamed;

import wmt.common.gui.utilities.PortalLookAndFeel;

final class ToggleBackgroundButton extends Container2
{
    ToggleBackgroundButton( RingPanel ringPanel )
    {
        panel = ringPanel;
    }

    public final void setEnabled( boolean z )
    {
        super.setEnabled( z );
        panel.diagramPanel.setBackground(
                z ? PortalLookAndFeel.getColor( "PrimaryThree" ) :
                        PortalLookAndFeel.getColor( "SecondaryThree" ) );
    }

    private RingPanel panel;
}
