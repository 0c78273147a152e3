/*
 * Reports an item's grid position, screen point, index, and its selected and visible state.
 */
package unnamed;

import java.awt.Point;

public interface LocatedItem {

	public int getRow();

	public boolean isSelected();

	public int getColumn();

	public int getIndex();

	public Point getLocation();

	public boolean isVisible();
}
