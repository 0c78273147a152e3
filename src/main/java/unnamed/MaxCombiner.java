/*
 * Returns the larger of two Decimal values and ignores the type; input that is not a Decimal
 * throws ClassCastException.
 */
package unnamed;

public final class MaxCombiner implements Combiner {
	public Object combine(wmt.common.framework.ProtectionType type, Object left, Object right) {
		Decimal op1 = (Decimal) left;
		Decimal op2 = (Decimal) right;
		return Decimal.max(op1, op2);
	}
}
