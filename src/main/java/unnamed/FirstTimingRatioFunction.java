/*
 * Divides the row's first timing value by x; the row must be a TimingSettings, or the cast fails.
 */
package unnamed;

import wmt.common.components.RowComponent;
import wmt.common.components.TimingSettings;

final class FirstTimingRatioFunction implements ValueCalculator {
  public final double calculate(RowComponent a, double x) {
    return ((TimingSettings) a).getFirstValue() / x;
  }
}
