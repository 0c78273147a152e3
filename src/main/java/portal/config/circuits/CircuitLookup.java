package portal.config.circuits;

import java.util.Collection;

import unnamed.CircuitViewModel;

import wmt.common.framework.ContextId;

/**
 * Finds the circuit end points of circuit view models and the context each one belongs to.
 */
public interface CircuitLookup
{
    /** The publishers the end points of the model depend on. */
    Collection findCircuits(CircuitViewModel model);

    /** The end points the model offers for the given context. */
    Collection findCircuitsFor(CircuitViewModel model, ContextId context);

    /** The context of one of the end points returned by findCircuitsFor. */
    ContextId toFrameworkCircuit(Object circuit);
}
