/*
 * Finds the circuit ids for the connectable's sub-connectable in the map published by the view
 * model's total publisher, reading the map afresh on each evaluation.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.CircuitViewModel;

/**
 * This looks in the channel circuits table and returns
 * the values for the selected channel.
 */
final class CircuitListProvider implements ExpressionFunction
{
	private CircuitViewModel viewModel;
	private CircuitConnectable connectable;

	CircuitListProvider(final CircuitEditorPanel context, final CircuitViewModel viewModel, final CircuitConnectable connectable)
	{
		this.viewModel = viewModel;
		this.connectable = connectable;
	}

	public Object evaluate(final Publisher[] params)
	{
		final Map<?, List<Long>> channelCircuits;
		channelCircuits = (Map<?, List<Long>>)viewModel.getTotalPublisher().getValue();
		final List<Long> list = channelCircuits.get(connectable.getSubConnectable());
		// A sub-connectable with no entry gets a new empty list instead of null, so callers can
		// iterate without a check; a found list is returned as it is.
		if (list == null)
			return new ArrayList<Long>();
		return list;
	}
}
