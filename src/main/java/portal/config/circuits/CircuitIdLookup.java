package portal.config.circuits;

import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.CircuitViewModel;
import unnamed.PanelSection;

import wmt.common.framework.CircuitType;

/**
 * This looks in the state table for the id of the selected connectable.
 *
 * This only returns values for ETHERNET_TDM circuits; otherwise, -1.
 */
final class CircuitIdLookup implements ExpressionFunction
{
	private CircuitConnectable circuit;
	private CircuitViewModel store;

	CircuitIdLookup(final CircuitEditorPanel context, final CircuitConnectable connectable, final CircuitViewModel store)
	{
		this.circuit = connectable;
		this.store = store;
	}

	public Object evaluate(final Publisher[] params)
	{
		// Any other circuit type, or a missing entry in the state table, falls through to -1.
		if (circuit.getCircuitType() == CircuitType.ETHERNET_TDM)
		{
			final Map<?, Long> idTable;
			idTable = (Map<?, Long>)store.getStatePublisher().getValue();
			final Long id = idTable.get(circuit.getSubConnectable());
			if (id != null)
				return id;
		}
		return PanelSection.boxLong(-1L);
	}
}
