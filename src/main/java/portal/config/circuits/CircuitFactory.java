package portal.config.circuits;

import unnamed.Scope;

import portal.publishers.TwoWayOperation;

/**
 * Builds the operation for a given scope.
 */
public interface CircuitFactory
{
	/**
	 * This is called to create the operation for the given scope.
	 *
	 * @param context the scope
	 * @return the operation
	 */
	public TwoWayOperation create(Scope context);
}
