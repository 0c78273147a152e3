package wmt.common.framework;

import unnamed.IpAddress;

/**
 * Supplies the address that a session connects to.
 */
public interface AddressProvider {
    IpAddress getAddress();
}
