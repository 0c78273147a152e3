package portal.config.circuits;

import unnamed.Scope;

import portal.publishers.Operation2;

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
	public Operation2 create(Scope context);
}
