package portal.publishers;

/**
 * Checks the values of a row: gives the problems found, and tells whether a value is valid for the row. Implementors write the reader as validate and the writer as isValid (or under
 * the names of {@link TypeIndex}); each name reaches the method written.
 */
public interface CellValidator extends TypeIndex {

    /** @return The value for the row. */
    default Object validate(Cell cell) { return getValue(cell); }

    /** @return Whether the value was taken into the row. */
    default boolean isValid(Cell cell, Object value) { return setValue(cell, value); }
}
