/*
 * Callbacks for a selection in a circuit tree, one given an item host and circuit kind, the other
 * an item listener and selected node.
 */
package unnamed;

public interface SelectionHandler
{
    public abstract void handleSelectionOf(ObserverRegistry observerRegistry, CircuitItemHost withComponent, FrameworkNode container, wmt.common.framework.CircuitType circuitType, portal.config.circuits.CircuitKind direction);
    public abstract void handleSelection(ObserverRegistry observerRegistry, ItemStateListener changeListener, FrameworkNode container, wmt.common.framework.CircuitType circuitType, FrameworkNode selectedNode);
}
