/*
 * Holds a high, a low and a value as doubles, with an enabled flag, all fixed at construction, and
 * exposes them through plain getters. EMPTY_FORMAT7 is a shared BoundedRowFactory instance.
 */
package wmt.common.components;

import unnamed.DateFormats;

public final class HighLowValue
  implements TimelineHighLowValueInterface, RowComponent
{
  private double high;
  private double low;
  private double value;
  private boolean valid;
  
  static
  {
    new DateFormats("0.00E0", 1.0E-13D);
  }
  
  public static final ComponentFactory EMPTY_FORMAT7 = new BoundedRowFactory();
  
  public HighLowValue(double paramDouble1, double paramDouble2, double paramDouble3, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.high = paramDouble1;
    this.low = paramDouble2;
    this.value = paramDouble3;
    // Enabled only when both flags are true. For example, (true, false) gives a disabled value.
    this.valid = (paramBoolean1 && paramBoolean2);
  }
  
  public final boolean isEnabled() {
    return this.valid;
  }
  
  public final double getHigh() {
    return this.high;
  }
  
  public final double getLow() {
    return this.low;
  }
  
  public final double getValue() {
    return this.value;
  }
}
