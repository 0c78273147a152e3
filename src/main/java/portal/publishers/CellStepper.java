package portal.publishers;

/**
 * Steps the value of a row on: gives the next value and tells whether a value ends the steps. Implementors write the reader as nextValue and the writer as isFinished (or under
 * the names of {@link TypeIndex}); each name reaches the method written.
 */
public interface CellStepper extends TypeIndex {

    /** @return The value for the row. */
    default Object nextValue(Cell cell) { return getValue(cell); }

    /** @return Whether the value was taken into the row. */
    default boolean isFinished(Cell cell, Object value) { return setValue(cell, value); }
}
