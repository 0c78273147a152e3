package unnamed;

import java.awt.GridBagConstraints;

/**
 * Combination of an interface location, an interface type and grid constraints.
 */
final class PortDescriptor
{
    /**
     * Context of the interface.
     */
    wmt.common.framework.ContextId location;
    /**
     * Module type of the interface.
     */
    wmt.common.framework.ModuleType type;
    /**
     * Constraints for layout.
     */
    GridBagConstraints source;

    /**
     * Constructor.
     *
     * @param location interface location
     * @param type     interface type
     * @param source   constraints for layout
     */
    public PortDescriptor(wmt.common.framework.ContextId location,
                          wmt.common.framework.ModuleType type,
                          GridBagConstraints source)
    {
        // The fields are package-visible and are not final; the values are stored as given.
        this.location = location;
        this.type = type;
        this.source = source;
    }
}
