package portal.publishers;

/**
 * Tells which rows of a table apply.
 */
public interface CellFilter {

    /** @return Whether the row applies. */
    boolean applies(Cell cell);
}
