package portal.config.circuits;

import java.util.Comparator;

import portal.publishers.Row;

/**
 * An ordering for rows in the circuit list: by the local port column,
 * then by the remote port column.
 */
public final class EntryComparator implements Comparator
{
	/**
	 * Port subtraction can overflow for values far apart in sign; ordinary port numbers stay well
	 * within range.
	 */
	public final int compare(Object o1, Object o2)
	{
		Row item1 = (Row) o1;
		Row item2 = (Row) o2;
		int orig1 = ((Integer) item1.get(CircuitPortModel.localPortColumn)).intValue();
		int orig2 = ((Integer) item2.get(CircuitPortModel.localPortColumn)).intValue();

		int diff = orig1 - orig2;
		if (diff == 0)
		{
			int pair1 = ((Integer) item1.get(CircuitPortModel.remotePortColumn)).intValue();
			int pair2 = ((Integer) item2.get(CircuitPortModel.remotePortColumn)).intValue();
			diff = pair1 - pair2;
		}
		return diff;
	}
}
