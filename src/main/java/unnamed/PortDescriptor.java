package unnamed;

/**
 * Combination of an interface location, an interface type and grid constraints.
 */
final class PortDescriptor
{
    /**
     * Interface location.
     */
    wmt.common.framework.InterfaceLocation location;
    /**
     * Interface type.
     */
    wmt.common.framework.InterfaceType type;
    /**
     * Constraints for layout.
     */
    LayoutConstraints source;

    /**
     * Constructor.
     *
     * @param location interface location
     * @param type     interface type
     * @param source   constraints for layout
     */
    public PortDescriptor(wmt.common.framework.InterfaceLocation location,
                          wmt.common.framework.InterfaceType type,
                          LayoutConstraints source)
    {
        // The fields are package-visible and are not final; the values are stored as given.
        this.location = location;
        this.type = type;
        this.source = source;
    }
}
