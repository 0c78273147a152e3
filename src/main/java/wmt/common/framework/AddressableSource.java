package wmt.common.framework;

import unnamed.IpAddress;

/**
 * Gives the address of the terminal that a component or model belongs to.
 */
public interface AddressableSource {

    /** @return the terminal's address. */
    IpAddress getAddress();

    /** Registers a listener that is updated when the address changes. */
    void addListener(Updatable listener);
}
