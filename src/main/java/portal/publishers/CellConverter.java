package portal.publishers;

/**
 * A column computed from the other values of a row, and written back into them. Implementors write the reader as computeValue and the writer as storeValue (or under
 * the names of {@link TypeIndex}); each name reaches the method written.
 */
public interface CellConverter extends TypeIndex {

    /** @return The value for the row. */
    default Object computeValue(Cell cell) { return getValue(cell); }

    /** @return Whether the value was taken into the row. */
    default boolean storeValue(Cell cell, Object value) { return setValue(cell, value); }
}
