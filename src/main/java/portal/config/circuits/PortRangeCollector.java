/*
 * Expression function that maps ConnectableKey values (context, this collector's circuit type,
 * kind) to the sorted set of ports in use, read from the circuit table. For each row whose display
 * type is this collector's type, both the primary and the secondary endpoint add the ports from
 * the start port up to start + count - 1. Rows with the same context and kind add to one shared
 * set. The inputs are ignored; the table is read directly on each evaluation.
 */
package portal.config.circuits;

import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.publishers.BundleTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Decimal;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.SetUtils;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

import syviza.definition.ProtocolObjects;

final class PortRangeCollector implements ExpressionFunction
{
	private BundleTable ports;
	private CircuitType type;

	PortRangeCollector(BundleTable ports, CircuitType type)
	{
		this.ports = ports;
		this.type = type;
	}

	private void addRange(BundleTable circuits,
						  HashMap sets,
						  int row,
						  PortColumnTriple triple)
	{
		ConnectableKey key = new ConnectableKey((ContextId) circuits.getValue(row, triple.firstColumn),
			type, (CircuitKind) circuits.getValue(row, triple.secondColumn));

		Decimal start = (Decimal) circuits.getValue(row, triple.thirdColumn);
		int size = ((Decimal) circuits.getValue(row, ProtocolObjects.portCount)).intValue();

		SortedSet range = (SortedSet) SetUtils.putIfAbsent(sets, key,
			new TreeSet());
		// Example: start 5 and a port count of 3 add 5, 6 and 7; a count of 0 or less adds
		// nothing, but the empty set still stays in the map.
		for (int i = 0; i < size; i++)
		{
			range.add(CheckBoxSlotSelectorWidget.boxInteger(start.intValue() + i));
		}
	}

	public final Object evaluate(Publisher[] inputs)
	{
		HashMap sets = new HashMap();
		for (int i = 0; i < ports.getRowCount(); i++)
		{
			// rows are matched by their display type
			CircuitType t = CircuitBuilder.toDisplayType((CircuitType) ports.getValue(
				i, CircuitBuilder.circuitTypeKey));
			// Types are compared by identity, so rows are counted only when toDisplayType returns
			// this same constant.
			if (t == type)
			{
				addRange(ports, sets, i, CircuitProviders.CONFIGS[0]);
				addRange(ports, sets, i, CircuitProviders.CONFIGS[1]);
			}
		}

		return sets;
	}
}
