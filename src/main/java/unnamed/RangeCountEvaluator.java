/*
 * On each evaluation, counts ranges by group through ChargeCalculator, using the fixed lookup
 * table and the map the operand publisher currently holds; the input array is ignored.
 */
package unnamed;

import java.util.Map;

import portal.publishers.BundleTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class RangeCountEvaluator implements ExpressionFunction {
	private BundleTable lookup;
	private Publisher mapOperand;

	RangeCountEvaluator(BundleTable lookup, Publisher mapOperand) {
		this.lookup = lookup;
		this.mapOperand = mapOperand;
	}

	public final Object evaluate(Publisher[] input) {
		return ChargeCalculator.countRangesByGroup(this.lookup,
				(Map) this.mapOperand.getValue());
	}
}
