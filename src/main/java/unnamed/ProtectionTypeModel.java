/*
 * Availability-aware model that exposes a ProtectionType through count() and replaces it through
 * setValue.
 */
package unnamed;

import wmt.common.framework.ProtectionType;
import wmt.common.framework.ServiceAvailability;

public interface ProtectionTypeModel extends ServiceAvailability {
   ProtectionType count();

   void setValue(ProtectionType newValue);
}
