/*
 * Unchecked IllegalArgumentException subtype, with or without a message.
 */
package unnamed;

public final class InvalidArgumentException extends IllegalArgumentException
{
    public InvalidArgumentException() {
    }

    public InvalidArgumentException(final String s) {
        super(s);
    }
}
