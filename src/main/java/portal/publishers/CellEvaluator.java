package portal.publishers;

/**
 * A status column computed from the values of a row; a status given is assigned to the row. Implementors write the reader as computeStatus and the writer as tryAssign (or under
 * the names of {@link TypeIndex}); each name reaches the method written.
 */
public interface CellEvaluator extends TypeIndex {

    /** @return The value for the row. */
    default Object computeStatus(Cell cell) { return getValue(cell); }

    /** @return Whether the value was taken into the row. */
    default boolean tryAssign(Cell cell, Object value) { return setValue(cell, value); }
}
