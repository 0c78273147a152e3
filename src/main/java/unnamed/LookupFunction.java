package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class LookupFunction implements ExpressionFunction {
  private Publisher rateSource;
  private Publisher transportSource;
  private Attribute attribute;
  private AggregateBuilder owner;

  LookupFunction(AggregateBuilder owner, Publisher rateSource, Publisher transportSource, Attribute attribute) {
    this.owner = owner;
    this.rateSource = rateSource;
    this.transportSource = transportSource;
    this.attribute = attribute;
  }

  /**
   * Reads the current rate and transport values, so those publishers must hold BitRateType and
   * TransportType values.
   */
  public final Object evaluate(Publisher[] publishers) {
    // The value of the last matching record; null when the table has none for the two keys.
    return owner.result.valueFor(attribute, null, new Object[] {
      (wmt.common.framework.BitRateType)rateSource.getValue(), (TransportType)transportSource.getValue()
    });
  }
}
