package portal.publishers;

/**
 * Decides whether a table row, seen through a cell, is kept by a filter.
 */
public interface RowCondition {

    /**
     * Tells whether the row is kept.
     *
     * @param cell          The row to test.
     * @return <code>true</code> if the row is kept.
     */
    boolean applies(Cell cell);

} //interface RowCondition
