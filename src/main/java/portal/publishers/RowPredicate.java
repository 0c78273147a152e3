package portal.publishers;

/**
 * Predicate over table rows.
 */
public interface RowPredicate {

    /**
     * Returns true if the input applies.
     * @param row the source row.
     * @return true if the row applies.
     */
    boolean accepts(Row row);
}
