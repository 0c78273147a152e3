package unnamed;

import java.util.Comparator;

/**
 * Orders the id keys of a catalog by the names of the definitions they stand for.
 */
final class IndexComparator implements Comparator {
    private final ObjectDefinitions catalog;

    IndexComparator(ObjectDefinitions catalog) {
        this.catalog = catalog;
    }

    public int compare(Object first, Object second) {
        return name(first).compareTo(name(second));
    }

    private String name(Object key) {
        syviza.definition.ObjectDef definition = (syviza.definition.ObjectDef) catalog.definitionsByIndex.get(key);
        return definition == null ? String.valueOf(key) : definition.getName();
    }
}
