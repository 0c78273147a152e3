package wmt.common.framework;

import unnamed.IpAddress;

/**
 * The client's session with the terminal it is connected to.
 */
public final class Session {

    private static final Session INSTANCE = new Session();

    private Session() {
    }

    /** Returns the one session of the client. */
    public static Session getInstance() {
        return INSTANCE;
    }

    /** Returns the terminal that the connection manager is connected to. */
    public NetworkElement getNetworkElement() {
        return new NetworkElement(ConnectionManager.getInstance().getConnection());
    }

    /**
     * A terminal on the network, known by its address.
     */
    public static final class NetworkElement {

        private final IpAddress address;

        NetworkElement(IpAddress address) {
            this.address = address;
        }

        /** Returns the terminal's address as text, or null when not connected. */
        public String getAddress() {
            return address == null ? null : address.asString();
        }
    }
}
