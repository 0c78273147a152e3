/*
 * Contract for an item that supplies a display colour and a RingStyle title.
 */
package unnamed;

import java.awt.Color;

import wmt.common.components.RingStyle;

public interface ColoredItem
{
	public Color getColor();
	public RingStyle getTitle();
}
