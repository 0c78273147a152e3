/*
 * Orders keys by their second int against a limit; fresh keys are {0, threshold}.
 */
package wmt.radiodist.sensormodels;

import unnamed.InstanceInt;
import unnamed.IntValue;

public final class ValueComparer implements ValueComparison
{
  private final int threshold;

  public ValueComparer(int threshold) {
    this.threshold = threshold;
  }

  public final int compare(IntValue value, int comparand)
  {
    // A one-element key counts as 0; the result is 1 below, 0 when equal and -1 above, so {0, 7}
    // against 10 gives 1.
    int value2;
    if (value.size() == 1) {
      value2 = 0;
    } else {
      value2 = value.get(1);
    }

    if (value2 < comparand) {
      return 1;
    }
    if (value2 == comparand) {
      return 0;
    }
    return -1;
  }

  public final IntValue createComparisonKey() {
    return new IntValue(new int[] { 0, this.threshold });
  }
}
