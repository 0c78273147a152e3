/*
 * Returns the minimum of a PeriodRslData row and ignores x; other row types fail the cast.
 */
package unnamed;

import wmt.common.components.RowComponent;
import wmt.common.components.PeriodRslData;

final class PeriodMinFunction implements ValueCalculator {
  public final double calculate(RowComponent a, double x) {
    return ((PeriodRslData) a).getMin();
  }
}
