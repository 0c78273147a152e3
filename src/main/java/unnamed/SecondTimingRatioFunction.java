package unnamed;

import wmt.common.components.Activatable2;
import wmt.common.components.TimingSettings;

final class SecondTimingRatioFunction implements ValueCalculator {
  public final double calculate(Activatable2 a, double x) {
    // Divides by x. With x zero the double result is infinity or NaN, not an exception.
    return ((TimingSettings) a).getSecondValue() / x;
  }
}
