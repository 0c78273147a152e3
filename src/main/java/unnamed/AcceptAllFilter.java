package unnamed;

import portal.publishers.Cell;
import portal.publishers.RowFilter2;

/**
 * Row filter that keeps every cell.
 */
final class AcceptAllFilter implements RowFilter2 {
    public final boolean applies(final Cell cell) {
        return true;
    }
}
