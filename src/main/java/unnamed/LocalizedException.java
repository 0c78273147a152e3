package unnamed;

/**
 * A failure that carries a message for the user, or the offending index.
 */
public class LocalizedException extends RuntimeException {
    public LocalizedException(String message) {
        super(message);
    }

    /** A failure at the given index or count. */
    public LocalizedException(int index) {
        super(String.valueOf(index));
    }
}
