package unnamed;

import java.util.Comparator;

import portal.config.circuits.CircuitConnection;

final class CircuitComparator implements Comparator
{
	/**
	 * Orders by context id, then by sub-connectable. Both arguments must be CircuitConnection.
	 */
	public final int compare(Object obj, Object obj1)
	{
		CircuitConnection cc1 = (CircuitConnection)obj;
		CircuitConnection cc2 = (CircuitConnection)obj1;
		int result = cc1.getContextId().compareTo(cc2.getContextId());
		if(result == 0)
			result = cc1.getSubConnectable().compareWith(cc2.getSubConnectable());
		return result;
	}

	/**
	 * The outer panel and the byte argument are ignored.
	 */
	private CircuitComparator(CircuitPanel outer, byte unused)
	{
	}

	CircuitComparator(CircuitPanel outer)
	{
		this(outer, (byte)0);
	}
}
