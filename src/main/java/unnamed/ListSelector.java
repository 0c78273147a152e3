package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import portal.config.circuits.CircuitLookup;
import wmt.common.framework.ContextId;

final class  ListSelector implements CircuitLookup {

	/** Returns no circuits for the model. */
	public final Collection findCircuits (CircuitViewModel viewModel) {
		return new ArrayList ();
	}

	/** Returns a list that holds only the given context. */
	public final Collection findCircuitsFor (CircuitViewModel viewModel, ContextId context) {
		Collection circuits = new ArrayList ();
		circuits.add (context);
		return circuits;
	}

	/** Returns the source as a context id. */
	public final ContextId toFrameworkCircuit (Object source) {
		return (ContextId)source;
	}

}
