/*
 * Applicability rule that matches exactly one module type by reference. The Object overload casts
 * its argument, so a candidate that is not a ModuleType throws ClassCastException. Equality and
 * hash code are computed reflectively by ReflectionHelper.
 */
package unnamed;

/**
 * Applies to a single module type.
 */

final class TypeMatcher implements Applicability, ValueChangeListener2
{
  private final wmt.common.framework.ModuleType _type;

  public TypeMatcher(wmt.common.framework.ModuleType moduleType)
  {
    _type = moduleType;
  }

  public final boolean applies(wmt.common.framework.ModuleType moduleType) {
    if (_type == moduleType) {
      return true;
    }
    return false;
  }

  public final boolean equals(Object o)
  {
    return ReflectionHelper.equalsDeep(this, o);
  }

  public final int hashCode()
  {
    return ReflectionHelper.hashCode(this);
  }

  public final boolean applies(Object candidate)
  {
    return applies((wmt.common.framework.ModuleType) candidate);
  }
}
