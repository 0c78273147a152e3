/*
 * Expression function that ignores its params and reads its three held publishers instead. It
 * returns a new one-entry map from a ModulationAndCapacity key (the current modulation, an unknown
 * standard and no capacity) to a DecimalRange built from the lower and upper values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.StandardType;
import syviza.definition.CapacityType;
import syviza.definition.ModulationType;

final class MapBuilder implements ExpressionFunction
{
	private Publisher lower;
	private Publisher upper;
	private Publisher modulation;
	
	MapBuilder(Publisher modulation, Publisher lower, Publisher upper)
	{
		this.modulation = modulation;
		this.lower = lower;
		this.upper = upper;
	}

	/**
	 * Values are cast on every call, so a publisher holding a different type throws
	 * ClassCastException here.
	 */
	public final Object evaluate(Publisher[] params)
	{
		Map map = new HashMap();
		map.put(
			new ModulationAndCapacity(
				(ModulationType)modulation.getValue(),
				StandardType.unknown,
				CapacityType.None
			),
			new DecimalRange(
				RangeValueFactory.toDecimal((Decimal)lower.getValue(), true),
				RangeValueFactory.toDecimal((Decimal)upper.getValue(), false)));

		return map;
	}
}
