package wmt.common.framework;

import unnamed.IpAddress;

/**
 * Told when the terminal at an address has finished an operation, such as a commit.
 */
public interface EventCallback {

    /** @param connection the terminal's address. */
    void onEvent(IpAddress connection);
}
