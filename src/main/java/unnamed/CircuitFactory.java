/*
 * Builds a circuit provider table for the given scope and returns it wrapped in an AuxMaxOperator
 * as the two-way operation.
 */
package unnamed;

import portal.config.circuits.CircuitProviders;
import portal.publishers.BundleTable;
import portal.publishers.TwoWayOperation;

final class CircuitFactory implements portal.config.circuits.CircuitFactory {
	@Override
	public TwoWayOperation create(Scope scope) {
		final BundleTable circuits = CircuitProviders
				.buildCircuitProvider(scope);
		return new AuxMaxOperator(circuits);
	}
}
