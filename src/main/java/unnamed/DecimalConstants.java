package unnamed;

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
}
