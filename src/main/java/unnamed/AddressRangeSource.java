/*
 * Service-availability contract that supplies a start and an end IpAddress.
 */
package unnamed;

import wmt.common.framework.ServiceAvailability;

public interface AddressRangeSource extends ServiceAvailability {
    IpAddress getStart();
    IpAddress getEnd();
}
