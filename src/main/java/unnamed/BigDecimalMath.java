package unnamed;

import java.math.BigDecimal;

/**
 *
 * A set of utility methods for helping to do calculations with
 * {@link BigDecimal} instances.
 */
public final class BigDecimalMath {
  public static final BigDecimal ZERO;

  static {
    ZERO = BigDecimal.valueOf(0L);
    // These two locals are never read after this block.
    BigDecimal one = BigDecimal.valueOf(1L);
    BigDecimal ten = BigDecimal.valueOf(10L);
  }

  /**
   * This class should not be instantiated.
   */
  private BigDecimalMath() {
  }

  /**
   *
   * Converts an <i>int</i> to a <code>BigDecimal</code>.
   *
   * @param value an <i>int</i> value
   * @return a <code>BigDecimal</code> instance whose value is the specified
   * <i>value</i>
   */
  public static BigDecimal fromInt(int value) {
    return new Decimal(BigDecimal.valueOf(value)).bigDecimalValue();
  }

  /**
   *
   * Converts a <i>long</i> to a <code>BigDecimal</code>.
   *
   * @param value a <i>long</i> value
   * @return a <code>BigDecimal</code> instance whose value is the specified
   * <i>value</i>
   */
  public static BigDecimal fromLong(long value) {
    return new Decimal(BigDecimal.valueOf(value)).bigDecimalValue();
  }

  /**
   *
   * Returns a <code>BigDecimal</code> instance that is the specified value but
   * with a different scale.
   *
   * @param value the value from which to derive the new instance
   * @param scale the scale of the output
   * @return a new instance with the specified scale
   */
  public static BigDecimal scale(BigDecimal value, int scale) {
    // Digits dropped by the new scale are rounded half up.
    return new Decimal(value).bigDecimalValue().setScale(scale, BigDecimal.ROUND_HALF_UP);
  }

  /**
   *
   * Adds two BigDecimal values together.
   *
   * @param value1 first value
   * @param value2 second value
   * @return sum of value1 and value2
   */
  public static BigDecimal add(BigDecimal value1, BigDecimal value2) {
    // Both operands are wrapped before adding, so neither BigDecimal argument is changed.
    return new Decimal(value1).add(new Decimal(value2)).bigDecimalValue();
  }

  /**
   * Divides value1 by value2, keeping the scale of value1 (rounded half up).
   *
   * @param value1 dividend
   * @param value2 divisor
   * @return quotient of value1 and value2
   */
  public static BigDecimal divide(BigDecimal value1, BigDecimal value2) {
    return new Decimal(value1).divide(new Decimal(value2), value1.scale(), BigDecimal.ROUND_HALF_UP).bigDecimalValue();
  }
}
