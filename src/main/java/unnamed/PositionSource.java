/*
 * Supplies a point, a Slot of bounds and a visibility flag.
 */
package unnamed;

import java.awt.Point;

public interface PositionSource {

	public Point getPoint ();
	public Slot getBounds ();
	public boolean isVisible ();

}
