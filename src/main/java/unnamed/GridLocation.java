package unnamed;

/**
 * A location that a {@link PointResolver} places on a grid.
 */
public interface GridLocation {
}
