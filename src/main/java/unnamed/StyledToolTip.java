package unnamed;

import javax.swing.JToolTip;

import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * A tool tip in the application's plain dialog font.
 */
final class StyledToolTip extends JToolTip
{
    StyledToolTip()
    {
        setFont(PortalLookAndFeel.getDialogPlain11());
    }
}
