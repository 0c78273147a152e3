/*
 * Contract for resolving a grid location to a point, directly or by default.
 */
package unnamed;

public interface PointResolver
{
    GridPoint resolve(GridLocation location);

    GridPoint resolveDefault(GridLocation location);
}
