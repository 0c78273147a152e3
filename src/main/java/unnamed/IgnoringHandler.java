package unnamed;

/**
 * Takes the reply to the log off request, which nothing waits for.
 */
final class IgnoringHandler implements ReplyListener {

    private final TerminalConnection connection;

    IgnoringHandler(TerminalConnection connection) {
        this.connection = connection;
    }

    public final void handleValue(StateChangeEvent event) {
        // The connection is closing; its reply carries nothing to act on.
    }

    public final String toString() {
        return "log off of " + connection;
    }
}
