package portal.publishers;

import java.util.Iterator;
import java.util.NoSuchElementException;

import unnamed.PortIterable;

/**
 * The rows of a table, to iterate over: each row is given as a {@link Cell} of the table. The
 * row count is read on each step, so rows added while iterating are reached.
 */
final class ColumnWrapper implements PortIterable {
    private final ColumnTable table;

    ColumnWrapper(ColumnTable table) {
        this.table = table;
    }

    public Iterator iterator() {
        return new Iterator() {
            private int index;

            public boolean hasNext() {
                return index < table.getRowCount();
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return new BundleEntry(table, index++);
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
