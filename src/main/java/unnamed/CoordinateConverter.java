package unnamed;

/**
 * Converts between the coordinate systems of the map components; the antenna and map position
 * components take it as their coordinate input.
 */
public interface CoordinateConverter {
}
