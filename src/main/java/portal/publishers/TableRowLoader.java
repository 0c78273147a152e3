package portal.publishers;

import java.util.List;

/**
 * Loads the rows of a table for a key (e.g. the table definition), from sources it depends on.
 */
public interface TableRowLoader {

    /** The sources whose changes make the rows load again. */
    Dependency[] getDependencies();

    /** The value used while nothing is loaded, or null. */
    Object getDefault();

    /** Folds rows loaded earlier into the current ones for the key; null when not supported. */
    List merge(List pendingResults, Object currentKey);

    /** The rows for the key. */
    List load(Object key);
}
