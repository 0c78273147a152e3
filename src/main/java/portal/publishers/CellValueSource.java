package portal.publishers;

/**
 * Gives a value computed from the other values of a row, and tells whether a value may be written
 * into the row.
 */
public interface CellValueSource
{
    /**
     * @return Whether the value may be written into the row.
     */
    boolean accepts(Cell cell, Object value);

    /**
     * @return The value computed for the row.
     */
    Object getInterfaceName(Cell cell);
}
