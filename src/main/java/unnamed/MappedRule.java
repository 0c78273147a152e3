/*
 * Turns result rows into map entries. The lower and upper columns of a row form a DecimalRange,
 * stored under a key made of the row's modulation category, an unknown standard type and a
 * capacity level. The create method asks the scope for the key columns' parameters, filtered by an
 * ApplicableFilter over this rule. The handleResults method stores only rows that the same filter
 * does not accept. Missing or unreadable category and level columns fall back to their none
 * values.
 */
package unnamed;

import java.util.HashMap;

final class MappedRule implements ResultHandler {
	private final syviza.definition.ObjectDef lowerKey;
	private final syviza.definition.ObjectDef upperKey;
	private final syviza.definition.ObjectDef categoryKey;
	private final syviza.definition.ObjectDef levelKey;
	private final Applicability filter;

	public MappedRule(syviza.definition.ObjectDef lower, syviza.definition.ObjectDef upper, syviza.definition.ObjectDef category, syviza.definition.ObjectDef level) {
		this.lowerKey = lower;
		this.upperKey = upper;
		this.categoryKey = category;
		this.levelKey = level;
		this.filter = new ApplicableFilter(this);
	}

	private syviza.definition.CapacityType resolveLevel(portal.publishers.Row row) {
		// A rule without a level column uses None. Any exception inside the try also yields None,
		// for example a code that lookupByCode fails on, or a null cell whose intValue throws.
		if (this.levelKey == null) {
			return syviza.definition.CapacityType.None;
		}
		Decimal level = (Decimal) row.get(this.levelKey);
		try {
			return (syviza.definition.CapacityType) syviza.definition.CapacityType.type.lookupByCode(level.intValue());
		} catch (Exception ex) {
			return syviza.definition.CapacityType.None;
		}
	}

	final syviza.definition.ModulationType resolveCategory(portal.publishers.Row row) {
		if (this.categoryKey == null) {
			return syviza.definition.ModulationType.none;
		}

		Decimal category = (Decimal) row.get(this.categoryKey);
		try {
			return EncodingComparator.fromEncoding(category.intValue());
		} catch (Exception ex) {
			return syviza.definition.ModulationType.none;
		}
	}

	@Override
	public final void handleResults(HashMap map, portal.publishers.Row row) {
		Decimal minValue = (Decimal) row.get(this.lowerKey);
		Decimal maxValue = (Decimal) row.get(this.upperKey);
		DecimalRange range = new DecimalRange(RangeValueFactory.toDecimal(minValue, true), RangeValueFactory.toDecimal(maxValue, false));
		syviza.definition.ModulationType category;
		if (this.categoryKey == null) {
			category = syviza.definition.ModulationType.none;
		} else {
			category = this.resolveCategory(row);
		}

		ModulationAndCapacity key = new ModulationAndCapacity(category, wmt.common.framework.StandardType.unknown, this.resolveLevel(row));
		if (!this.filter.applies(row)) {
			map.put(key, range);
		}

	}

	public final portal.publishers.ParameterSet create(Scope scope) {
		syviza.definition.ObjectDef[] columns = (syviza.definition.ObjectDef[]) SetUtils.nonNullArray(new syviza.definition.ObjectDef[] { this.categoryKey, this.levelKey, this.lowerKey, this.upperKey });
		return scope.getFilteredParameters(this.filter, columns);
	}

	/**
	 * Lets code outside this class call the private resolveLevel for a given rule and row.
	 */
	static syviza.definition.CapacityType access$700(MappedRule rule, portal.publishers.Row row) {
		return rule.resolveLevel(row);
	}
}
