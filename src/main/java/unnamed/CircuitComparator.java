/*
 * Sorts CircuitConnectable objects by context id and breaks ties by sub-connectable.
 */
package unnamed;

import java.util.Comparator;

import portal.config.circuits.CircuitConnectable;

final class CircuitComparator implements Comparator
{
	/**
	 * Orders by context id, then by sub-connectable. Both arguments must be CircuitConnectable.
	 */
	public final int compare(Object obj, Object obj1)
	{
		CircuitConnectable cc1 = (CircuitConnectable)obj;
		CircuitConnectable cc2 = (CircuitConnectable)obj1;
		int result = cc1.getContextId().compareTo(cc2.getContextId());
		if(result == 0)
			result = cc1.getSubConnectable().compareWith(cc2.getSubConnectable());
		return result;
	}

	/**
	 * Stores nothing, so the outer argument of either constructor has no effect on the ordering.
	 */
	private CircuitComparator(CircuitPanel outer, byte unused)
	{
	}

	/**
	 * The editor argument is ignored; this constructor delegates with a null panel.
	 */
	CircuitComparator(CircuitConfigEditor outer)
	{
		this((CircuitPanel) null, (byte)0);
	}

	CircuitComparator(CircuitPanel outer)
	{
		this(outer, (byte)0);
	}
}
