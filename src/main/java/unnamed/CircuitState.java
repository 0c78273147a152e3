package unnamed;

/**
 * Circuit type settings beyond the rate types of {@link EncodingEnum}: the terminal's circuit type
 * setting when it carries wayside circuits.
 */
public final class CircuitState
{
    /** The wayside setting, the code after the five rate types. */
    public static final EncodingEnum WAYSIDE = new EncodingEnum(AttributeKeys.CIRCUIT_WAYSIDE.format(false, new String[0]), 6);

    private CircuitState()
    {
    }
}
