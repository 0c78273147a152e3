/*
 * Service availability that also exposes count, which returns a LinkBundle.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;

public interface ModelProvider extends ServiceAvailability {

	LinkBundle count();

}
