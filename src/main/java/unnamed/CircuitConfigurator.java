/*
 * Stateless selection handler shared through INSTANCE, since the private constructor allows no
 * other instances. Only handleSelection does work: it registers one listener under plain-kind
 * Ethernet-TDM keys for the source's type and for each context returned by the source's path
 * search toward the target.
 */
package unnamed;

import java.util.List;

import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitKind;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

public final class CircuitConfigurator implements SelectionHandler
{
    private CircuitConfigurator()
    {}
    
    /**
     * Does nothing for this kind of selection.
     */
    public void handleSelectionOf(ObserverRegistry registry, CircuitItemHost displayNames, FrameworkNode frameworkNode, CircuitType circuitType, CircuitKind circuitKind)
    {
    }
    
    public void handleSelection(ObserverRegistry registry, ItemStateListener displayNames, FrameworkNode target, CircuitType circuitType, FrameworkNode source)
    {
        // Register the source itself and every context on its path to the target
        registry.register(new ConnectableKey(source.getType(), CircuitType.ETHERNET_TDM, CircuitKind.plainKind),
                displayNames);
        for (ContextId keyImpl2 : (List<ContextId>)source.findPath(target))
            registry.register(new ConnectableKey(keyImpl2, CircuitType.ETHERNET_TDM, CircuitKind.plainKind), displayNames);
    }
    
    public final static CircuitConfigurator INSTANCE = new CircuitConfigurator();
}
