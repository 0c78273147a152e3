package wmt.common.components;

/**
 * A file chosen by the user cannot be used; the message says why.
 */
public class InvalidFileException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidFileException(String message) {
        super(message);
    }
}
