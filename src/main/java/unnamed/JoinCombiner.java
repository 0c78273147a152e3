package unnamed;

public final class JoinCombiner implements Combiner {
  /**
   * Both values must be BigDecimalRange; the result is the first range joined with the second.
   */
  public final Object combine(wmt.common.framework.ProtectionType context, Object val1, Object val2) {
    BigDecimalRange range1 = (BigDecimalRange)val1;
    BigDecimalRange range2 = (BigDecimalRange)val2;
    return range1.join(range2);
  }
}
