package unnamed;

import portal.publishers.ColumnTable;
import syviza.definition.AttributeIds;
import syviza.definition.ObjectDef;

/**
 * Gives the table of route entry start addresses of a scope, which the route writer keeps up to
 * date as it sends each entry.
 */
public final class EntryWrapper {
    private EntryWrapper() {
    }

    public static ColumnTable wrap(Scope scope) {
        return scope.getParameters(new ObjectDef[] { AttributeIds.START_ADDRESS });
    }
}
