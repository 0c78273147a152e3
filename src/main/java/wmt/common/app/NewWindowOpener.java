package wmt.common.app;

import unnamed.IpAddress;
import unnamed.ValueConsumer;

/**
 * Opens another client window: the value given is the address to connect to (a string), or null
 * for a window that starts at the server picker.
 */
public final class NewWindowOpener implements ValueConsumer {

    /**
     * Starts a new client process.
     *
     * @param address the address, or null.
     */
    public final void accept(final Object address) {
        if (address == null) {
            Launcher.startDefault();
        } else {
            Launcher.relaunch(new IpAddress(address.toString()));
        }
    }
}
