/*
 * Accepts a pair of a table cell and a column key when the cell's direction is BOTH and either the
 * key is the size key or the cell's endpoint is not an auxiliary connectable.
 */
package portal.config.circuits;

import portal.publishers.Cell;

import unnamed.Applicability;
import unnamed.Pair;

final class BothDirectionCellFilter implements Applicability
{
	public boolean applies(final Object itemObject)
	{
		final Pair item = (Pair)itemObject;
		if (ConnectionDirection.BOTH.equals(((Cell)item._x).get(CircuitAllocator.directionKey)))
		{
			if (CircuitAllocator.sizeKey.equals(item._y))
				return true;
			if (!CircuitConfigView.isAuxConnectable(((CircuitEndpoint)((Cell)item._x).get(CircuitAllocator.connectableKey)).getConnectable()))
				return true;
		}
		return false;
	}
}
