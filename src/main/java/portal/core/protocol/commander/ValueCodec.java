package portal.core.protocol.commander;

/**
 * Reads protocol value encodings.
 */
public final class ValueCodec
{
    private ValueCodec()
    {
    }

    /**
     * Reads a TruthValue: 1 is true, 2 is false.
     *
     * @throws IllegalArgumentException For any other value.
     */
    public static boolean toTruthValue(int value)
    {
        if (value == 1) {
            return true;
        }
        if (value == 2) {
            return false;
        }
        throw new IllegalArgumentException("not a truth value: " + value);
    }
}
