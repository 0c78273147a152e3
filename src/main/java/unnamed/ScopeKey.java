package unnamed;

/**
 * A key under which a scope caches one object that is built once per scope. Keys are compared by
 * identity; each owner holds its own key.
 */
public final class ScopeKey {

    public ScopeKey() {
    }
}
