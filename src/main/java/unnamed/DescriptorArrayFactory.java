/*
 * Service contract that turns an array of protectable cells into a protection set result.
 */
package unnamed;

public interface DescriptorArrayFactory
   extends wmt.common.framework.ServiceAvailability
{
  ProtectionSetResult create(wmt.common.framework.ProtectableComponent[] cells);
}
