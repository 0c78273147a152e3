package portal.publishers;

import unnamed.Decimal;

/**
 * Maps the numbers a device stores for a flag to true or false, and back.
 */
public interface BooleanMapping {

    /**
     * @return The flag that a number stands for.
     * @throws RuntimeException if the number stands for neither.
     */
    Boolean toBoolean(Decimal value);

    /** @return The number that stands for a flag. */
    Decimal toValue(Boolean value);
}
