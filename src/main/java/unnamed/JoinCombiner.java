package unnamed;

public final class JoinCombiner implements Combiner {
  /**
   * Both values must be Range2; the result is the first range joined with the second.
   */
  public final Object combine(wmt.common.framework.ProtectionType context, Object val1, Object val2) {
    Range2 range1 = (Range2)val1;
    Range2 range2 = (Range2)val2;
    return range1.join(range2);
  }
}
