/*
 * Represents positive infinity, negative infinity and NaN as BigDecimal values. It keeps a Double
 * next to a zero superclass state and overrides the arithmetic, conversion and comparison methods
 * to work on that Double. Instances are created only inside the class, because the constructor is
 * private. Max, min, multiply, subtract and divide pass their results through wrapDouble, so a
 * finite outcome turns back into an ordinary BigDecimal.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * BigDecimal stand-in for the infinite and NaN values that BigDecimal cannot hold.
 */
public final class DoubleDecimal extends BigDecimal {
	/**
	 * Holds the non-finite value that the overrides read in place of the superclass's zero.
	 */
	private final Double value;
	public static final BigDecimal POSITIVE_INFINITY = new DoubleDecimal(Double.POSITIVE_INFINITY);
	public static final BigDecimal NEGATIVE_INFINITY = new DoubleDecimal(Double.NEGATIVE_INFINITY);
	public static final BigDecimal NOT_A_NUMBER = new DoubleDecimal(Double.NaN);

	private DoubleDecimal(double pValue) {
		// The superclass is given zero, so any BigDecimal method not overridden here computes with
		// zero rather than this value.
		super(0.0D);
		this.value = new Double(pValue);
		// Callers must pass a non-finite value; this check only runs when assertions are enabled.
		assert Double.isInfinite(pValue) || Double.isNaN(pValue);
	}

	@Override
	public final double doubleValue() {
		return this.value.doubleValue();
	}

	@Override
	public final float floatValue() {
		return this.value.floatValue();
	}

	@Override
	public final int hashCode() {
		return this.value.hashCode();
	}

	@Override
	public final int intValue() {
		return this.value.intValue();
	}

	@Override
	public final int scale() {
		return super.scale();
	}

	@Override
	public final int signum() {
		// NaN gives 0, negative infinity gives -1 and positive infinity gives 1.
		return this.value.isNaN() ? 0 : (this.value < (double)0.0F ? -1 : 1);
	}

	@Override
	public final long longValue() {
		return this.value.longValue();
	}

	@Override
	public final boolean equals(Object pOther) {
		if(pOther != null && pOther.getClass() == this.getClass()) {
			double own = this.value.doubleValue();
			DoubleDecimal d = (DoubleDecimal)pOther;
			return own == d.doubleValue();
		} else {
			return false;
		}
	}

	@Override
	public final String toString() {
		return this.value.toString();
	}

	@Override
	public final BigDecimal abs() {
		return new DoubleDecimal(Math.abs(this.value.doubleValue()));
	}

	@Override
	public final BigDecimal negate() {
		return new DoubleDecimal(-this.value);
	}

	/**
	 * Moving the point or changing the scale leaves an infinite or NaN value as it is, so these
	 * methods return the same instance.
	 */
	@Override
	public final BigDecimal movePointLeft(int pN) {
		return this;
	}

	@Override
	public final BigDecimal movePointRight(int pN) {
		return this;
	}

	@Override
	public final BigDecimal setScale(int pNewScale) {
		return this;
	}

	@Override
	public final BigDecimal setScale(int pNewScale, int pRoundingMode) {
		return this;
	}

	@Override
	public final int compareTo(BigDecimal val) {
		// Double.compareTo ranks NaN above positive infinity. A plain BigDecimal is compared
		// through its doubleValue; for example, NEGATIVE_INFINITY against 5 compares -Infinity
		// with 5.0 and returns -1.
		return val instanceof DoubleDecimal?this.value.compareTo(((DoubleDecimal)val).value):this.value.compareTo(new Double(val.doubleValue()));
	}

	@Override
	public final BigInteger toBigInteger() {
		throw new IllegalArgumentException("cannot convert big integer");
	}

	@Override
	public final BigInteger unscaledValue() {
		throw new IllegalArgumentException("cannot convert big integer");
	}

	@Override
	public final BigDecimal add(BigDecimal pD2) {
		// A finite addend cannot change an infinite or NaN value, so this is returned. Two
		// DoubleDecimals are added as doubles; for example, positive plus negative infinity gives
		// a new NaN instance.
		if(pD2 instanceof DoubleDecimal) {
			DoubleDecimal d = (DoubleDecimal)pD2;
			return new DoubleDecimal(d.value.doubleValue() + this.value);
		} else {
			return this;
		}
	}

	@Override
	public final BigDecimal max(BigDecimal val) {
		return wrapDouble(Math.max(val.doubleValue(), this.value.doubleValue()));
	}

	@Override
	public final BigDecimal min(BigDecimal val) {
		return wrapDouble(Math.min(val.doubleValue(), this.value.doubleValue()));
	}

	@Override
	public final BigDecimal multiply(BigDecimal pD2) {
		return wrapDouble(pD2.doubleValue() * this.value.doubleValue());
	}

	@Override
	public final BigDecimal subtract(BigDecimal pD2) {
		return wrapDouble(this.value.doubleValue() - pD2.doubleValue());
	}

	/**
	 * Scale and rounding mode are ignored here; for example, POSITIVE_INFINITY divided by 2 stays
	 * Infinity.
	 */
	@Override
	public final BigDecimal divide(BigDecimal pD2, int pScale) {
		return wrapDouble(this.value.doubleValue() / pD2.doubleValue());
	}

	@Override
	public final BigDecimal divide(BigDecimal pD2, int pScale, int pRoundingMode) {
		return wrapDouble(this.value.doubleValue() / pD2.doubleValue());
	}

	@Override
	public final byte byteValue() {
		return this.value.byteValue();
	}

	@Override
	public final short shortValue() {
		return this.value.shortValue();
	}

	private static BigDecimal wrapDouble(double pValue) {
		// Finite results become an ordinary BigDecimal built from the double, so
		// POSITIVE_INFINITY.min(5) gives 5. Non-finite results stay DoubleDecimal; for example,
		// POSITIVE_INFINITY times zero gives NaN.
		return !Double.isNaN(pValue) && !Double.isInfinite(pValue)?new BigDecimal(pValue):new DoubleDecimal(pValue);
	}

}
