package wmt.common.app;

/**
 * Tells the host reached through the terminal's maintenance port, whose fixed address
 * (property wmt.discovery.address) is the one the server finder checks directly.
 */
public final class HostUtils {
    private HostUtils() {
    }

    /** @return whether the host name is the maintenance port address. */
    public static boolean isMaintenancePort(String hostName) {
        return System.getProperty("wmt.discovery.address", "192.168.255.225").equals(hostName);
    }
}
