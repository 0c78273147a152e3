/*
 * Converts a Decimal to true only when its int value is exactly 1; 0 or 2, for example, both give
 * false.
 */
package portal.diagnostics.ethernet;

import portal.publishers.Converter;

import unnamed.IncrementOperation;
import unnamed.Decimal;

final class IntegerToBooleanConverter implements Converter {

  IntegerToBooleanConverter(EthernetTab owner) {
  }

  public final Object convert(Object value) {
    Decimal p = (Decimal) value;
    return IncrementOperation.toBoolean(p.intValue() == 1);
  }

  /**
   * Returns null, so the conversion has no reverse.
   */
  public final Object inverse(Object value) {
    return null;
  }
}
