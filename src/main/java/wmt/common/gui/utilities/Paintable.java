package wmt.common.gui.utilities;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Content that reports its size and paints itself.
 */
public interface Paintable
{
	/**
	 * Implementations define the effect of the active flag.
	 */
	public void setActive(boolean active);
	public Dimension getSize();
	public void paintContent(Graphics g);
}
