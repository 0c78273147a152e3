package portal.config.ethernet.qos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A horizontal bar of one color and a given thickness, centred in the height it is given and
 * stretching over its width; used to frame section headers.
 */
public final class ColorBar extends JComponent
{
    private final Color color;
    private final int thickness;

    public ColorBar(Color color, int thickness)
    {
        this.color = color;
        this.thickness = thickness;
        setPreferredSize(new Dimension(thickness * 2, thickness));
        setMinimumSize(new Dimension(thickness, thickness));
    }

    protected void paintComponent(Graphics g)
    {
        g.setColor(color);
        g.fillRect(0, (getHeight() - thickness) / 2, getWidth(), thickness);
    }
}
