package unnamed;

/**
 * Fetches a new session cookie from the device's web server (it may show the login dialog, so it
 * runs on the event thread) and keeps it on the connection.
 */
final class SessionCookieFetcher implements Runnable {

    private final TerminalConnection connection;
    private final String[] container;

    SessionCookieFetcher(TerminalConnection connection, String[] container) {
        this.connection = connection;
        this.container = container;
    }

    public final void run() {
        try {
            ApplianceConnection conn = new ApplianceConnection(connection.getAddress().getHostAddress());
            conn.makeDefault();
            container[0] = conn.getHostName();
            connection.cookie = container[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
