package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JToolTip;

/**
 * A label whose tool tip uses the application's tool tip style.
 */
final class TooltipLabel extends JLabel
{
    TooltipLabel()
    {
    }

    TooltipLabel(Icon icon)
    {
        super(icon);
    }

    public final JToolTip createToolTip()
    {
        final JToolTip toolTip = new StyledToolTip();
        toolTip.setComponent(this);
        return toolTip;
    }
}
