package portal.publishers;

/**
 * Shared values of tables and publishers.
 */
public final class ValueConstants
{
    /** A publisher that never has a value: shown where no value is available. */
    public static final Publisher notAvailable = new FlagPublisher();

    private ValueConstants()
    {
    }
}
