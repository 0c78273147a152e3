package portal.publishers;

/**
 * Reads and writes one property of a row, converting between the row's raw cells and the value
 * that callers see.
 */
public interface PropertyAccessor {

    /** @return The property's value in the row. */
    Object readValue(Cell row);

    /**
     * Writes the property's value into the row.
     *
     * @return Whether the caller must refresh more than the written cells.
     */
    boolean writeValue(Cell row, Object value);
}
