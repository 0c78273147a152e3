/*
 * Immutable pair of integer grid coordinates whose text form joins them with a comma, so (3, 4)
 * prints as 3,4.
 */
package unnamed;

public final class GridPoint {

	public final int x;
	public final int y;

	public GridPoint(int x1, int y1) {
		x = x1;
		y = y1;
	}

	public final String toString() {
		return (new StringBuffer()).append(x).append(",").append(y).toString();
	}
}
