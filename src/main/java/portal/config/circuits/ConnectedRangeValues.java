package portal.config.circuits;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * This extracts the values from the connected ranges in a range list
 * model, and squashes them all into a single list.
 */
final class ConnectedRangeValues implements ExpressionFunction
{
	private ColumnTable circuits;

	ConnectedRangeValues(final CircuitEditorPanel editor, final ColumnTable circuits)
	{
		this.circuits = circuits;
	}

	public Object evaluate(final Publisher[] params)
	{
		final List<Integer> result = new ArrayList<Integer>();
		// Rows are read in table order, so the result keeps that order and may hold duplicates
		// when ranges overlap.
		for (int i = 0; i < circuits.getRowCount(); ++i)
		{
			final CircuitEndpoint endpoint = (CircuitEndpoint)circuits.getValue(i, CircuitAllocator.connectableKey);
			// Only connected endpoints contribute; a disconnected row's range is skipped entirely.
			if (endpoint.isConnected())
			{
				final CircuitRange r = (CircuitRange)circuits.getValue(i, CircuitAllocator.rangeKey);
				result.addAll(r.getRange().getValues());
			}
		}
		return result;
	}
}
