package wmt.common.app;

/**
 * The device's object definitions could not be found or read.
 */
public class DefinitionException extends Exception {
    private static final long serialVersionUID = 1L;

    public DefinitionException(String message) {
        super(message);
    }
}
