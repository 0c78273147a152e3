package unnamed;

/**
 * Passes the end of a connection's read loop on as the connection's state.
 */
final class LogoffListener implements ConnectionStateListener {

    private final TerminalConnection connection;

    LogoffListener(TerminalConnection connection) {
        this.connection = connection;
    }

    public final void onValueChanged(ConnectionStateEvent event) {
        connection.setState(event.getState());
    }
}
