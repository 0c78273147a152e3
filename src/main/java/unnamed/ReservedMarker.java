/*
 * Empty final class with only a public no-argument constructor, and no fields or methods.
 */
package unnamed;

public final class ReservedMarker
{

    public ReservedMarker()
    {
    }
}
