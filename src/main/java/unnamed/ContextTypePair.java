package unnamed;

import java.util.Map;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * A context together with the module type installed there (null when unknown).
 */
public final class ContextTypePair {

    private final ContextId contextId;
    private final ModuleType type;

    public ContextTypePair(ContextId contextId, ModuleType type) {
        this.contextId = contextId;
        this.type = type;
    }

    /**
     * Takes the module type from a map of context to module type.
     */
    public ContextTypePair(ContextId contextId, Map typesByContext) {
        this(contextId, typesByContext == null ? null : (ModuleType) typesByContext.get(contextId));
    }

    public ContextId getContextId() {
        return contextId;
    }

    public ModuleType getType() {
        return type;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ContextTypePair)) {
            return false;
        }
        ContextTypePair p = (ContextTypePair) o;
        return Preconditions.equalsNullSafe(contextId, p.contextId) && Preconditions.equalsNullSafe(type, p.type);
    }

    public int hashCode() {
        return (contextId == null ? 0 : contextId.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }

    public String toString() {
        return contextId + "/" + type;
    }
}
