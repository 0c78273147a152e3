/*
 * Formats the constructor's source value, a Decimal read as a long, with the default locale's
 * NumberFormat. formatValue ignores the operands it is passed. The static helper builds a
 * publisher that compares a publisher against the expected value wrapped as a constant.
 */
package unnamed;

import java.text.NumberFormat;

import portal.publishers.Constant;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;

public class LongFormatter implements ExpressionFunction {
  private Publisher source;

  LongFormatter(Publisher source) {
    this.source=source;
  }

  public final Object formatValue(Publisher [] operands) {
    return NumberFormat.getInstance().format(((Decimal)source.getValue()).longValue());
  }

  public static Publisher createFormatted(Publisher comparable, Object expected) {
    Constant constant=new Constant(expected);
    return new OperationPublisher(new ComparisonOperation(comparable, constant));
  }

  public LongFormatter() {
  }
}
