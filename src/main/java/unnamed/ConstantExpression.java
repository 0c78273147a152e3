/*
 * Evaluates to a fixed integer parsed once at construction and ignores the context map. Equality
 * and hashing go through ReflectionHelper.
 */
package unnamed;

import java.util.Map;

public final class ConstantExpression
  implements ValueChangeListener2, portal.config.circuits.RangeEvaluator
{
  private int value;

  public ConstantExpression(String strVal) {
    // Text that is not an integer throws NumberFormatException.
    value = Integer.parseInt(strVal);
  }

  public final Decimal evaluate(Map context) {
    return new Decimal(value);
  }

  public final boolean equals(Object o) { return ReflectionHelper.equalsDeep(this, o); }
  public final int hashCode() { return ReflectionHelper.hashCode(this); }
}
