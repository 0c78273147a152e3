/*
 * Swing border that paints a rounded blue outline filled with the component's background. While
 * the position source is hidden, it also paints a small dot at the source's point, on its left or
 * right side.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.border.Border;

public final class IndicatorBorder
	implements Border
{

	public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		// Components of 16 pixels or less in either dimension get no border.
		if(width <= 16 || height <= 16)
		{
			return;
		} else
		{
			Graphics2D g2 = (Graphics2D)g;
			// The rectangle starts 3 pixels in, is 7 narrower and 1 shorter than the area, with
			// corner value 6.
			RoundedRectPainter rrect = new RoundedRectPainter(x + 3, y, (width - 6) - 1, height - 1, 6);
			rrect.setFillColor(c.getBackground());
			rrect.setBorderColor(new Color(0x3f78bb));
			rrect.setStrokeWidth(2);
			rrect.paint(g2);
			Point location = source.getPoint();
			Rectangle bounds = c.getBounds();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if(!source.isVisible())
				if(source.getBounds().isRightSide())
					g2.fillOval(location.x - bounds.x, (location.y - bounds.y) - 3, 6, 6);
				else
					g2.fillOval((location.x - bounds.x) - 6, (location.y - bounds.y) - 3, 6, 6);
			// Restores antialiasing and the stroke for later painting on the same Graphics.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
			g2.setStroke(new BasicStroke());
			return;
		}
	}

	public final Insets getBorderInsets(Component c)
	{
		return new Insets(5, 8, 5, 8);
	}

	public final boolean isBorderOpaque()
	{
		return false;
	}

	public IndicatorBorder(PositionSource source)
	{
		this.source = source;
	}

	private PositionSource source;
}
