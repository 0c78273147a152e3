package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.publishers.Publisher;
import portal.publishers.ValueFunction;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

/**
 * Produces a map from interfaces to states, based on the source flags and the cross-connects of
 * each interface.
 */
final class ActiveStateMapper
    implements ValueFunction
{
    /**
     * Source for interfaces.
     */
    private Publisher source;
    /**
     * Mapping from interfaces to circuits.
     */
    private CircuitSource circuitLookup;

    /**
     * Constructor.
     *
     * @param source provides the map of interfaces to flags
     * @param lookup mapping from interfaces to circuits
     */
    ActiveStateMapper(Publisher source, CircuitSource lookup)
    {
        this.source = source;
        this.circuitLookup = lookup;
    }

    /**
     * Returns an updated mapping.
     *
     * @param args input publishers
     * @return mapping from the supplied interfaces to states
     */
    public final Object compute(final Publisher[] args)
    {
        final Map inMap = (Map)source.getValue();
        final Map outMap = new HashMap();

        // Only keys present in the input map appear in the output map.
        for(final Iterator it = inMap.keySet().iterator(); it.hasNext();)
        {
            // A set flag stays set if the interface's cross-connects are not routed patches, or
            // if the interface is protected and its cross-connects use ring protection.
            final ContextId location = (ContextId)it.next();
            // Reads the source value again for each key. A missing or null flag throws
            // NullPointerException here.
            boolean state = ((Boolean)((Map)source.getValue()).get(location)).booleanValue();
            if(state)
            {
                final ProtectionInfo circuits = circuitLookup.findCircuit(location);
                // Example: a routed patch on a protected interface with ring protection stays
                // true; a routed patch with any other protection becomes false.
                state = !circuits.isProtected() || (location.isRingOrProt() && (circuits.getProtectionType() == ProtectionType.RING_PROTECTION));
            }
            outMap.put(location, Booleans.valueOf(state));
        }

        return outMap;
    }
}
