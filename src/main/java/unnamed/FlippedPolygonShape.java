package unnamed;

import java.awt.Polygon;

/**
 * A polygon shape with its Y coordinates flipped.
 */
final class FlippedPolygonShape implements PolygonProvider {

  public Polygon getPolygon(final int width, final int height) {

    // The plain shape is mirrored across the X axis by negating each Y coordinate of the polygon's
    // own point array in place.
    final Polygon result = PLAIN_SHAPE.getPolygon(width, height);
    final int[] yPoints = result.ypoints;
    for (int i = 0; i < yPoints.length; i++)
      yPoints[i] = -yPoints[i];

    return result;
  }
}
