package unnamed;

import java.util.Collection;

import wmt.common.framework.FrameworkElement;
import wmt.common.framework.ContextId;

/**
 * Source of circuits, by interface location or as a whole.
 */
public interface CircuitSource extends FrameworkElement
{
    /**
     * Returns the cross-connections serviced by the given interface.
     *
     * @param location physical location of the interface
     * @return the cross-connect set of the interface
     */
    public abstract ProtectionInfo findCircuit(ContextId location);

    /**
     * Returns every circuit at once, unlike the overload that selects circuits by interface
     * location.
     */
    public abstract Collection getCircuits();
}
