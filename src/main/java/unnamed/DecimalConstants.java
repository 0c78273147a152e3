package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Decimal constants
 */
public final class DecimalConstants
{
  /**
   * The constant 10
   */
  public static final BigInteger TEN = BigInteger.valueOf((long) 10);

  /**
   * An undefined value: new Decimal(UNDEFINED) gives the NaN sentinel.
   */
  public static final double UNDEFINED = Double.NaN;

  /**
   * The channel width unit in MHz: channel bandwidths (3.5, 7, 14, 28, 56) are multiples of 7.
   */
  public static final BigDecimal DIVISOR = BigDecimal.valueOf(7L);
}
