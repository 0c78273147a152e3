/*
 * Service contract for storing and reading back a Status handle.
 */
package unnamed;

public interface HandleAccessor
   extends wmt.common.framework.ServiceAvailability
{
  void setHandle(Status port);
  Status getHandle();
}
