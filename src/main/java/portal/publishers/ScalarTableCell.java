package portal.publishers;

/**
 * A warning about a value that was written but is not yet confirmed: reporting the messages
 * flushes the value on, reporting the errors resets it.
 */
public final class ScalarTableCell implements Result {

    /** The value the warning is about. */
    final FlagPublisher _scalar;

    /** The text of the warning. */
    private final String message;

    /**
     * Creates the warning.
     *
     * @param scalar        The value the warning is about.
     * @param message       The text of the warning.
     */
    public ScalarTableCell(FlagPublisher scalar, String message) {
        this._scalar = scalar;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
} //class ScalarTableCell
