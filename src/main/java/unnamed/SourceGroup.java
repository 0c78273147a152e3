package unnamed;

/**
 * The values that a tributary view shows: the primary, secondary and tertiary performance values
 * of its sensor, in that order.
 */
public final class SourceGroup implements ViewPolicy {

    private final FormattedLongValue[] values;

    public SourceGroup(FormattedLongValue[] values) {
        this.values = values.clone();
    }

    /** Returns the value of an index (0 primary, 1 secondary, 2 tertiary). */
    public final FormattedLongValue getValue(int index) {
        return values[index];
    }
}
