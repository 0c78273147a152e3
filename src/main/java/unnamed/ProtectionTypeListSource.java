/*
 * Adds to ServiceAvailability a count method that returns a List.
 */
package unnamed;

import java.util.List;

import wmt.common.framework.ServiceAvailability;

public interface ProtectionTypeListSource extends ServiceAvailability {
	List count();
}
