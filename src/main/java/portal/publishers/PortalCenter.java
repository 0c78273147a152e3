package portal.publishers;

import java.util.AbstractList;
import java.util.List;

/**
 * Views of tables for code that walks collections.
 */
public final class PortalCenter {

    private PortalCenter() {
    }

    /**
     * @return The rows of the table as a list of cells ({@link BundleEntry}s), read through to
     *         the table: the list follows rows added or removed.
     */
    public static List wrap(final ColumnTable table) {
        return new AbstractList() {
            public Object get(int index) {
                return new BundleEntry(table, index);
            }

            public int size() {
                return table.getRowCount();
            }
        };
    }
}
