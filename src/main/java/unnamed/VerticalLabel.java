package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The header of a section of chart tracks, painted by an {@link OverlayPanel} beside the tracks: a
 * coloured band spanning the components of the section, with the section name written bottom to top.
 */
public final class VerticalLabel
{
    public static final Color textColor = Color.WHITE;
    public static final Color backgroundColor = new Color(0x5A, 0x78, 0x96);

    private final String text;
    private final List components = new ArrayList();

    public VerticalLabel(String text)
    {
        this.text = text;
    }

    /** Adds a component the band spans (components of the overlay's neighbour, same vertical origin). */
    public void add(Component component)
    {
        components.add(component);
    }

    /** Paints the band and the name, the band as wide as the overlay. */
    public void paint(Graphics2D g, int width)
    {
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (Iterator it = components.iterator(); it.hasNext();) {
            final Component component = (Component) it.next();
            if (component.isVisible()) {
                top = Math.min(top, component.getY());
                bottom = Math.max(bottom, component.getY() + component.getHeight());
            }
        }
        if (top >= bottom) {
            return;
        }
        g.setColor(backgroundColor);
        g.fillRect(0, top, width, bottom - top);
        final FontMetrics metrics = g.getFontMetrics();
        final int textWidth = metrics.stringWidth(text);
        final AffineTransform saved = g.getTransform();
        g.translate((width + metrics.getAscent() - metrics.getDescent()) / 2, (top + bottom + textWidth) / 2);
        g.rotate(-Math.PI / 2);
        g.setColor(textColor);
        g.drawString(text, 0, 0);
        g.setTransform(saved);
    }
}
