package unnamed;

import java.math.BigDecimal;

public final class DefaultRangeFactory implements RangeFactory
{
  /**
   * One BigDecimal zero is shared by every range this factory creates.
   */
  private static BigDecimal ZERO = BigDecimalMath.fromInt(0);

  /**
   * {@inheritDoc}
   *
   * This implementation simply returns a new range with zero from and to.
   */
  public final BigDecimalRange create(boolean transmitter)
  {
    // The transmitter flag is ignored.
    return new BigDecimalRange(ZERO, ZERO);
  }
}
