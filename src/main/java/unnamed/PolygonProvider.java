package unnamed;

import java.awt.Polygon;

/**
 * Shape of a connector arrow, built for a given width and height and centred on the origin.
 * The plain shape points up and is the up arrow; the rounded shape is the plain one flipped
 * (the down arrow). Transposed, they give the arrows pointing left and right.
 */
public interface PolygonProvider {

    PolygonProvider PLAIN_SHAPE = new PointerPolygonShape();

    PolygonProvider UP_ARROW_SHAPE = PLAIN_SHAPE;

    PolygonProvider ROUNDED_SHAPE = new FlippedPolygonShape();

    PolygonProvider DOWN_ARROW_SHAPE = ROUNDED_SHAPE;

    /** Points right (from a source on the left to a target on the right). */
    PolygonProvider DIAMOND_SHAPE = new ShapeTransposer();

    /** Points left (the reverse arrow). */
    PolygonProvider ARROW_SHAPE = new ShapeSwapper();

    Polygon getPolygon(int width, int height);

    /** The plain shape as a new polygon. */
    final class PlainShape {
        private PlainShape() {
        }

        public static Polygon createPolygon(int width, int height) {
            return PLAIN_SHAPE.getPolygon(width, height);
        }
    }

    /** The rounded shape as a new polygon. */
    final class RoundedShape {
        private RoundedShape() {
        }

        public static Polygon createPolygon(int width, int height) {
            return ROUNDED_SHAPE.getPolygon(width, height);
        }
    }
}
