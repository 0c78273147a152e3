package unnamed;

import java.util.List;

/**
 * Holds the rows that a {@link TrackedRowLoader} loads: the factory that makes a row for a key, and
 * the list the loaded rows are kept in.
 */
public interface LoadedRowStore
{
    /** @return The factory of the rows. */
    DataSupplierFactory size3();

    /** @return The list of loaded rows; the loader fills it in place. */
    List getSelected();
}
