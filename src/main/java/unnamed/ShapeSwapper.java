package unnamed;

import java.awt.Polygon;

final class ShapeSwapper
    implements PolygonProvider
{
    // builds the shape with swapped dimensions, then swaps its x and y coordinates
    public final Polygon getPolygon(int width, int height)
    {
        Polygon base = PlainShape.createPolygon(height, width);
        Polygon transposed = new Polygon(base.ypoints, base.xpoints, base.npoints);
        return transposed;
    }
}
