/*
 * Comparable hardware component with a type, description, location and loadable flag.
 */
package wmt.common.framework;

import unnamed.ValueChangeListener2;

public interface PhysicalComponent extends Comparable, ValueChangeListener2
{
   ModuleType getType();
   String getDescription();
   PhysicalLocation getPhysicalLocation();
   boolean isLoadable();
}
