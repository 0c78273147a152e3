/*
 * Pairs a context identifier with its module type; equality and hashing delegate to
 * ReflectionHelper, and the text form shows both fields.
 */
package unnamed;

import java.util.Map;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

public final class ContextState implements Range {

    public ContextState(final ContextId contextId, final ModuleType type) {
        _contextId = contextId;
        _type = type;
    }

    /**
     * Takes the type from a map keyed by context id; when the map has no entry for the id, Map.get
     * returns null and the state is built with a null type.
     */
    public ContextState(final ContextId contextId, final Map context) {
        this(contextId, (ModuleType) context.get(contextId));
    }

    public final ContextId getContextId() {
        return _contextId;
    }

    public final ModuleType getType() {
        return _type;
    }

    public final boolean equals(final Object other) {
        return ReflectionHelper.equalsDeep(this, other);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    /**
     * Renders as (context,type), for example (id,null) when the map had no entry.
     */
    public final String toString() {
        return "(" + _contextId + "," + _type + ")";
    }

    /**
     * holds a context identifier
     */
    private ContextId _contextId;

    /**
     * holds the module type
     */
    private ModuleType _type;
}
