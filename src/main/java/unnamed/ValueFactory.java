package unnamed;

import portal.publishers.Row;

/**
 * Interface representing a common contract compatible with different flavors of factory objects 
 * which can be invoked to provide an actual instance from some Row.
 */
public interface ValueFactory {
    /**
     * Obtains or creates a value object for a given Row.
     */
    Object create(Row row);
}
