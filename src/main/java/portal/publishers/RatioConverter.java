/*
 * Converts decimals by dividing by a ratio and keeping the quotient's intValue; the inverse
 * multiplies by the ratio again, so a round trip can lose the fraction.
 */
package portal.publishers;

import unnamed.Decimal;

public final class RatioConverter implements Converter {
  public final Object convert(final Object _value) {
    final Decimal _t = (Decimal) _value;
    return(new Decimal(_t.divide(ratio).intValue()));
  }

  public final Object inverse(final Object _value) {
    final Decimal _t = (Decimal) _value;
    return(_t.multiply(ratio));
  }

  public RatioConverter(final double _ratio) {
    this.ratio = new Decimal(_ratio);
  }

  private Decimal ratio;
}
