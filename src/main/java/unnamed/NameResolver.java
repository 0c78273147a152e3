package unnamed;

/**
* Resolves id's to readable names.
*/

public interface NameResolver {
    /**
     * Gives a readable name for a module type, optionally narrowed by a context id.
     */
    String resolve(wmt.common.framework.ModuleType type);
    String resolve(wmt.common.framework.ModuleType type, wmt.common.framework.ContextId id);
}
