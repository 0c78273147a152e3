/*
 * Combines two conditions into one that holds only when both hold for the same value map, while
 * equality and hashing are handed to ReflectionHelper.
 */
package unnamed;

import java.util.Map;

import portal.config.circuits.Condition;

public final class AndCondition
  implements ValueChangeListener2, Condition
{
  private final Condition lhs;
  private final Condition rhs;
  
  public AndCondition(ValueChangeListener2 left, ValueChangeListener2 right)
  {
    // Each argument must also implement Condition; otherwise the cast throws ClassCastException
    // here, at construction.
    lhs = ((Condition)left);
    rhs = ((Condition)right);
  }
  
  public final boolean evaluate(Map values)
  {
    AndCondition pred = this;
    // Short-circuit: rhs is not evaluated when lhs is false.
    return (pred.lhs.evaluate(values)) && (pred.rhs.evaluate(values));
  }
  
  public final boolean equals(Object other)
  {
    return ReflectionHelper.equalsDeep(this, other);
  }
  
  public final int hashCode()
  {
    return ReflectionHelper.hashCode(this);
  }
}
