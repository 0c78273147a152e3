/*
 * Finds the protectable sub-component matching a property name and module type.
 */
package wmt.common.framework;

public interface SubComponentMatcher
{
   ProtectableComponent getMatchingSubComponent(String propertyName, ModuleType moduleType);
}
