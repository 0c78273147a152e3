/*
 * Two-way operation with no operands: operating yields a new name mapper over an empty map, and
 * both inverse forms accept a value and change nothing. Equality and hashing are delegated to
 * reflective field comparison.
 */
package portal.config.circuits;

import java.util.HashMap;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

/**
 * Operation producing an empty name map; its inverse does nothing.
 */
final class EmptyOperation implements ValueChangeListener2, TwoWayOperation
{
  public Operand[] getOperands()
  {
    return new Operand[0];
  }

  public void inverse(NameMapper rowNameMap)
  {
  }

  public NameMapper operate()
  {
    return new NameMapper(new HashMap());
  }

  public boolean equals(Object other)
  {
    return ReflectionHelper.equalsDeep(this, other);
  }

  public int hashCode()
  {
    return ReflectionHelper.hashCode(this);
  }

  public void inverse(Object value)
  {
    NameMapper rowNameMap = (NameMapper) value;
  }
}
