package portal.publishers;

import unnamed.Applicability;
import unnamed.Decimal;

/**
 * Helpers for handing out and combining publishers.
 */
public final class PublisherUtils {

    /** The flag mapping that stores false as 0 and true as 1. */
    private static final BooleanMapping NONE = new BooleanMapping() {
        public Boolean toBoolean(Decimal value) {
            int number = value.intValue();
            if (number != 0 && number != 1) {
                throw new IllegalArgumentException("not a flag: " + value);
            }
            return Boolean.valueOf(number == 1);
        }

        public Decimal toValue(Boolean value) {
            return value.booleanValue() ? Decimal.ONE : Decimal.ZERO;
        }
    };

    private PublisherUtils() {
    }

    /** @return A read-only view of a shared publisher; see {@link Publishers#wrap}. */
    public static Publisher wrap(Publisher source) {
        return Publishers.wrap(source);
    }

    /** @return The rows of the table the filter applies to (each row is given as a {@link Row}). */
    public static ColumnTable filter(ColumnTable table, Applicability filter) {
        return new FilteredPublisher(table, filter);
    }

    /** @return The flag mapping that does not invert: 0 is false, 1 is true. */
    public static BooleanMapping none() {
        return NONE;
    }
}
