/*
 * An expression function that ignores its operands and returns the rate model's current rate value
 * as a new Decimal.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class RateValueEvaluator implements ExpressionFunction {
  RateValueEvaluator(SummaryPanel2 view, RateSelectionModel rb) {
    this.source = rb;
  }

  public Object evaluate(Publisher[] operands) {
    return new Decimal(this.source.getRateValue());
  }

  private RateSelectionModel source;
}
