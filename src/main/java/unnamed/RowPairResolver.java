package unnamed;

import java.util.Collection;

import portal.publishers.Attribute;
import portal.publishers.Cell;

/**
 * Builds result rows from a pair of rows taken at the same index of two tables.
 */
public interface RowPairResolver
{
    /**
     * @param column        The column the results are keyed by.
     * @param first         The row of the first table.
     * @param second        The row of the second table.
     * @return The rows built from the pair (possibly none).
     */
    Collection resolve(Attribute column, Cell first, Cell second);
}
