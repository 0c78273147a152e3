package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A border drawn as a rectangle with rounded corners. The radius is also the inset on each side;
 * extra left and right padding may be added.
 */
public class RoundedBorder extends AbstractBorder
{
    private final int radius;
    private final int extraLeft;
    private final int extraRight;
    /** The line colour; null draws in the component's foreground colour. */
    private Color color;

    public RoundedBorder(int radius)
    {
        this(radius, 0, 0);
    }

    public RoundedBorder(int radius, Color color)
    {
        this(radius, 0, 0);
        this.color = color;
    }

    public RoundedBorder(int radius, int extraLeft, int extraRight)
    {
        this.radius = radius;
        this.extraLeft = extraLeft;
        this.extraRight = extraRight;
    }

    public final void setColor(Color color)
    {
        this.color = color;
    }

    public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
    {
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(color != null ? color : component.getForeground());
            g.drawRoundRect(x, y, width - 1, height - 1, 2 * radius, 2 * radius);
        } finally {
            g.dispose();
        }
    }

    public Insets getBorderInsets(Component component)
    {
        return new Insets(radius, radius + extraLeft, radius, radius + extraRight);
    }

    public Insets getBorderInsets(Component component, Insets insets)
    {
        insets.top = radius;
        insets.left = radius + extraLeft;
        insets.bottom = radius;
        insets.right = radius + extraRight;
        return insets;
    }
}
