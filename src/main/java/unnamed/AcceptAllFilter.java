/*
 * Row condition that accepts every cell, whatever its content.
 */
package unnamed;

import portal.publishers.Cell;
import portal.publishers.RowCondition;

final class AcceptAllFilter implements RowCondition {
    public final boolean applies(final Cell cell) {
        return true;
    }
}
