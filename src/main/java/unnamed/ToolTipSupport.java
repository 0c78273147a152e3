package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * Paints the text of a tool tip one line per line break, for {@link TooltipUi}.
 */
final class ToolTipSupport
{
    private ToolTipSupport()
    {
    }

    /** Draws each line of the tip text below the previous one, inside the tip's insets. */
    static void access$1100(Graphics graphics, JComponent component)
    {
        final String text = ((JToolTip) component).getTipText();
        if (text == null)
        {
            return;
        }
        graphics.setFont(component.getFont());
        final FontMetrics metrics = graphics.getFontMetrics();
        final Insets insets = component.getInsets();
        final String[] lines = text.split("\n");
        int y = insets.top + metrics.getAscent();
        for (int i = 0; i < lines.length; i++)
        {
            graphics.drawString(lines[i], insets.left + 3, y);
            y += metrics.getHeight();
        }
    }
}
