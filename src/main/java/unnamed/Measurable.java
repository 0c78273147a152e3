/*
 * Service-availability contract that reports a long count, an int count and an active flag.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;

public interface Measurable extends ServiceAvailability {
    long count();
    int getCount();
    boolean isActive();
}
