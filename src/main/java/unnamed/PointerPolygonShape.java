/*
 * Draws an arrow with its tip at the top and a thin shaft reaching down to the full height.
 */
package unnamed;

import java.awt.Polygon;

/**
 * Arrow-shaped polygon, vertically centered on the origin.
 */
final class PointerPolygonShape implements PolygonProvider {

  public Polygon getPolygon(final int width, final int height) {

    final Polygon result = new Polygon(new int[] {
        0, 4, 1, 1, -1, -1, -4}, new int[] {
        0, 9, 9, height - 1, height - 1, 9, 9}, 7);
    // Shifts it up by height / 2, so height 20 spans y -10 to 9.
    result.translate(0, -height / 2);
    return result;
  }
}
