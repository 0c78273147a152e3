/*
 * Builds a CircuitListOperation for a scope from a controls source, a circuit source and an
 * OperationChain, all derived from the same context.
 */
package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

final class PublisherPairFactory implements CircuitFactory
{
	public final TwoWayOperation create(Scope context)
	{
		Publisher controls = CircuitListOperation.buildSource(context);
		Publisher summary = CircuitListOperation.buildCircuitSource(context);
		OperationChain operator = new OperationChain(context);
		return new CircuitListOperation(controls, summary, operator);

	}

}
