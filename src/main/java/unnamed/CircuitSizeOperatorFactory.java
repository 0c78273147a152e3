/*
 * For each scope, builds a protection group model and wraps its result and state sources in a new
 * CircuitSizeOperator.
 */
package unnamed;

final class CircuitSizeOperatorFactory implements portal.config.circuits.CircuitFactory {
	@Override
	public final portal.publishers.TwoWayOperation create(Scope scope) {
		ProtectionGroupModel model = ProtectionGroupModel.create(scope);
		return new CircuitSizeOperator(model.getResultSource(), model.getStateSource());
	}
}
