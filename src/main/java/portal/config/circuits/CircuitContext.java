package portal.config.circuits;

import java.util.Map;

import portal.publishers.TwoWayOperation;

import unnamed.Decimal;
import unnamed.FrameworkNode;

import wmt.common.framework.ProtectionType;

/**
 * This links a slot in the backing table to the item whose
 * connectables are managed.
 */
interface CircuitContext
{
	/**
	 * Returns the map backing this context.
	 */
	public Map getMap();

	/**
	 * Looks up the value for a key.
	 */
	public Decimal lookup(final Object key);

	/**
	 * This is invoked to get the operation for building a provider object.
	 *
	 * @return the operation
	 */
	public TwoWayOperation getFactory();

	/**
	 * This resolves a value for a row of the staging table.
	 *
	 * @param model
	 * @param protType
	 * @param stagingIndex
	 * @param connectableValue
	 * @param rangeValue
	 * @param variables
	 */
	public Object resolve(FrameworkNode model, ProtectionType protType, int stagingIndex, Object connectableValue, Object rangeValue, Map variables);
}
