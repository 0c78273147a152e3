/*
 * Returns Decimal.min of the two values cast to Decimal; the level is ignored.
 */
package unnamed;

public final class MinAggregator implements Combiner {

	public final Object combine(wmt.common.framework.ProtectionType level, Object value1, Object value2) {
		var min1 = (Decimal) value1;
		var min2 = (Decimal) value2;
		return Decimal.min(min1, min2);
	}

}
