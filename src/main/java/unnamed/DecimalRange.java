/*
 * An immutable pair of BigDecimal bounds with range arithmetic. Equality compares numeric value
 * and ignores scale. Static helpers wrap a publisher in derived min or max expressions.
 */
package unnamed;

import java.math.BigDecimal;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public final class DecimalRange implements ValueChangeListener2 {
	private final BigDecimal _min;
	private final BigDecimal _max;

	public DecimalRange(BigDecimal min, BigDecimal max) {
		_min = min;
		_max = max;
	}

	public DecimalRange(DecimalRange dr) {
		this(dr._min, dr._max);
	}

	public BigDecimal getMin() {
		return _min;
	}

	public BigDecimal getMax() {
		return _max;
	}

	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof DecimalRange)) {
			return false;
		} else {
			final DecimalRange second = (DecimalRange) object;
			boolean result = true;
			// The && short-circuits, so max is compared only when min already matches.
			result = result
					&& compareVal(this.getMin(), second.getMin());
			result = result
					&& compareVal(this.getMax(), second.getMax());
			return result;
		}
	}

	private boolean compareVal(BigDecimal val1, BigDecimal val2) {
		// Null bounds equal only each other; otherwise compareTo ignores scale, so 1.0 equals
		// 1.00.
		if ((val1 == null) || (val2 == null)) {
			return val1 == val2;
		} else {
			return (val1.compareTo(val2) == 0);
		}
	}

	public DecimalRange expandTo(final DecimalRange that) {
		// Smallest range that covers both: [1,5] expanded with [3,8] gives [1,8].
		final BigDecimal minResult = this.getMin().min(that.getMin());
		final BigDecimal maxResult = this.getMax().max(that.getMax());
		return new DecimalRange(minResult, maxResult);
	}

	@Override
	public String toString() {
		// Prints min, the separator text from AttributeKeys, a space, then max.
		return new StringBuffer().append(this.getMin())
				.append(AttributeKeys.separator
						.getText(false, new String[0]))
				.append(" ").append(this.getMax())
				.toString();
	}

	public DecimalRange subtract(BigDecimal amt) {
		// Shifts both ends by amt: [10,20] minus 5 gives [5,15].
		final BigDecimal minResult = this.getMin().subtract(amt);
		final BigDecimal maxResult = this.getMax().subtract(amt);
		return new DecimalRange(minResult, maxResult);
	}

	public BigDecimal ensurePositive(BigDecimal negative) {
		int sign = negative.signum();
		if (sign == -1) {
			// A negative value minus itself is zero at the same scale, so -2.50 becomes 0.00; zero
			// and positive values come back unchanged.
			return negative.subtract(negative);
		} else {
			return negative;
		}
	}

	@Override
	public int hashCode() {
		return ReflectionHelper.hashCode(this);
	}

	public static Publisher getMin(Publisher expression) {
		// The given expression is both the supplier's source and the operand of the new
		// expression. getMax does the same with a ModelSupplier.
		return new OperationExpression(new DecimalRangeMinSupplier(
				expression), expression);
	}

	public static Publisher getMax(Publisher expression) {
		return new OperationExpression(new ModelSupplier(
				expression), expression);
	}
}
