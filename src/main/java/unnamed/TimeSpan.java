package unnamed;

/**
 * Fixed timer lengths in minutes; callers compare by identity with the values they hold.
 */
public final class TimeSpan
{
    /** No time (the timer is off): -1. */
    public static final Decimal NONE = new Decimal(-1.0);

    /** One day: 1440 minutes. */
    public static final Decimal ONE_DAY = new Decimal(1440.0);

    private TimeSpan()
    {
    }
}
