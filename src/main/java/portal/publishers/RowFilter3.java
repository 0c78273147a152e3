package portal.publishers;

/**
 * Predicate over table rows.
 */
public interface RowFilter3 {

    /**
     * Returns true if the input applies.
     * @param row the source row.
     * @return true if the row applies.
     */
    boolean accepts(Row row);
}
