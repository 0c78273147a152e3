package unnamed;

import portal.publishers.Row;

/**
 * Tells whether two rows stand for the same item, so a selection can follow the item when the
 * rows are read again.
 */
public interface EqualityTest {
    boolean sameId(Row row1, Row row2);
}
