package wmt.common.app;

/**
 * Thrown when none of the server's auto-versions is supported by this client.
 */
public class AutoVersionException extends Exception {

    /**
     * The message is shown to the user, so it should name what to do next.
     */
    public AutoVersionException( final String message ) {
        super( message );
    }

    public AutoVersionException() {
    }
}
