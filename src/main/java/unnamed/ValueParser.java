package unnamed;

/**
 * Turns the text typed into a cell into a value, and tells whether a text can be turned.
 */
public interface ValueParser extends ValueCodec
{
    /** @return The label of the kind of value parsed. */
    String getLabel();

    /** @return Whether the text gives a value. */
    boolean isResolvable(String value);
}
