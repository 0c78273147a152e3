/*
 * Paints a small 6 by 4 filled rectangle in its current colour; setBackground is routed to
 * updateColor, which repaints only when the colour actually changes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public final class MarkerLamp extends JComponent
{
	private Color color;
	private int x;
	private int y;

	public final void setBackground(Color color)
	{
		this.updateColor(color);
	}

	public MarkerLamp(LayeredMarker marker, Color color, int x, int y)
	{
		super();
		this.color = color;
		this.x = x;
		this.y = 13;
	}
	public final void updateColor(Color c)
	{
		// Calling equals on c means a null colour throws a NullPointerException.
		if (!c.equals(this.color))
		{
			MarkerLamp lCapture = this;
			lCapture.color = c;
			lCapture.repaint();
		}
	}
	public final void paint(Graphics g)
	{
		Graphics lCapture = g;
		lCapture.setColor(color);
		lCapture.fillRect(x, y, 6, 4);
		
	}
}
