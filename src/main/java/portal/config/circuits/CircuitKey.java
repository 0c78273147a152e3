package portal.config.circuits;

import portal.publishers.TwoWayOperation;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * The circuit strategy chosen for one framework: the operation that views its circuits, the
 * framework and module type it was chosen for and, for a protected pair, the keys of both sides.
 */
final class CircuitKey
{
    /** The operation that views the circuits. */
    final TwoWayOperation view;
    final ContextId framework;
    /** The module type the strategy was chosen for; null for a protected pair. */
    final ModuleType type;
    /** The keys of the source and destination side of a protected pair; null otherwise. */
    final CircuitKey primary, secondary;
    final CircuitContext factories;

    CircuitKey(TwoWayOperation view, ContextId framework, ModuleType type, CircuitContext factories)
    {
        this(view, framework, type, null, null, factories);
    }

    CircuitKey(TwoWayOperation view, ContextId framework, ModuleType type, CircuitKey primary, CircuitKey secondary,
               CircuitContext factories)
    {
        this.view = view;
        this.framework = framework;
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.factories = factories;
    }
}
