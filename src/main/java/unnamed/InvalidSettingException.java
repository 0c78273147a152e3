package unnamed;

/**
 * Unchecked IllegalArgumentException subtype with no-message and message constructors.
 */
public final class InvalidSettingException extends IllegalArgumentException {
    public InvalidSettingException() {
    }

    public InvalidSettingException(String string) {
        super(string);
    }
}
