package wmt.common.app;

/**
 * The device's version information could not be read or used; the message is shown to the user.
 */
public class VersionReadException extends Exception {
    private static final long serialVersionUID = 1L;

    public VersionReadException(String message) {
        super(message);
    }
}
