/*
 * Returns the low value of a HighLowValue row and ignores x; other row types fail the cast.
 */
package unnamed;

import wmt.common.components.RowComponent;
import wmt.common.components.HighLowValue;

final class LowFunction implements ValueCalculator {
  public final double calculate(RowComponent a, double x) {
    return ((HighLowValue) a).getLow();
  }
}
