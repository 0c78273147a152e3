package portal.config.circuits;

import java.util.Collection;

import unnamed.AttributeKeys;
import unnamed.EncodingEnum;

import wmt.common.framework.Category;
import wmt.common.framework.LocatedName;
import wmt.common.framework.SortedChangeSet;

/**
 * Builds the bandwidth of a circuit between two connectables.
 */
public final class ConnectionIndex
{
    private ConnectionIndex()
    {
    }

    /**
     * The bandwidth of the first end merged with that of the second: the first end's rate and unit
     * win unless unset, and the supported kinds are combined.
     */
    public static CircuitBandwidth mergeCircuit(CircuitConnectable first, CircuitConnectable second, EncodingEnum feature)
    {
        return first.createCircuit(feature).merge(second.createCircuit(feature));
    }

    /**
     * Adds a translatable error when the end's circuit type cannot share the bus with a type the
     * circuits already use (see {@link wmt.common.framework.CircuitType#hasCompatibleIn}).
     *
     * @return whether the error was added
     */
    public static boolean addValidationError(CircuitConnectable connectable, SortedChangeSet messages, Collection circuitTypes)
    {
        if (!connectable.getCircuitType().hasCompatibleIn(circuitTypes))
            return false;
        messages.add(new LocatedName(Category.SECOND, AttributeKeys.incompatibleCircuitDescription.format(false, new String[0])));
        return true;
    }
}
