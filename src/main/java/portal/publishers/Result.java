package portal.publishers;

/**
 * One message of the diagnostics of a value: an error or a warning about it.
 */
public interface Result {

    /**
     * @return The text of the message.
     */
    String getMessage();

} //interface Result
