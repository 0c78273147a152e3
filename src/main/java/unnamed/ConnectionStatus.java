package unnamed;

import java.io.EOFException;
import java.net.SocketTimeoutException;

/**
 * The state of a connection to the device.
 */
public final class ConnectionStatus {

    public static final ConnectionStatus WAITING = new ConnectionStatus("Waiting", false);
    public static final ConnectionStatus CONNECTED = new ConnectionStatus("Connected", false);
    public static final ConnectionStatus DISCONNECTED = new ConnectionStatus("Disconnected", false);
    public static final ConnectionStatus DISRUPTED = new ConnectionStatus("Disrupted", false);
    public static final ConnectionStatus FAILED = new ConnectionStatus("Failed", false);
    public static final ConnectionStatus OUT_OF_RESOURCES = new ConnectionStatus("Out of resources", false);
    /** The device sent bytes that could not be decoded. */
    public static final ConnectionStatus CORRUPT = new ConnectionStatus("Protocol error", true);
    /** Nothing arrived for 30 seconds. */
    public static final ConnectionStatus TIMED_OUT = new ConnectionStatus("Timed out", false);

    private final String name;
    private final boolean corrupt;

    private ConnectionStatus(String name, boolean corrupt) {
        this.name = name;
        this.corrupt = corrupt;
    }

    /** The status a read loop ends in after the given exception. */
    public static ConnectionStatus fromException(Exception e) {
        if (e instanceof DecodeException || e instanceof ArrayIndexOutOfBoundsException)
            return CORRUPT;
        if (e instanceof SocketTimeoutException)
            return TIMED_OUT;
        if (e instanceof EOFException)
            return DISCONNECTED;
        return DISRUPTED;
    }

    /** True when the connection ended on undecodable data. */
    public final boolean isCorrupt() {
        return corrupt;
    }

    public final String toString() {
        return name;
    }
}
