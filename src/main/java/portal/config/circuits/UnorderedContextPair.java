/*
 * Key built from two context ids with no order, held in a set, so (a, b) and (b, a) have the same
 * contents. equals and hashCode are delegated to ReflectionHelper, and other returns the partner
 * of a given member.
 */
package portal.config.circuits;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

public final class UnorderedContextPair implements ValueChangeListener2 {
    private final Set _contexts = new HashSet();

    public UnorderedContextPair(wmt.common.framework.ContextId first, wmt.common.framework.ContextId second) {
        _contexts.add(first);
        _contexts.add(second);
    }

    public final boolean equals(Object o) {
        return ReflectionHelper.equalsDeep(this, o);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    /**
     * For pair (a, b), a gives b. The result is null when context is not in the pair, and also
     * when both ids were equal, since the set then holds a single element.
     */
    public final wmt.common.framework.ContextId other(wmt.common.framework.ContextId context) {
        if (!_contexts.contains(context)) return null;
        for (Iterator i = _contexts.iterator(); i.hasNext(); ) {
            wmt.common.framework.ContextId candidate = (wmt.common.framework.ContextId) i.next();
            if (!context.equals(candidate)) return candidate;
        }
        return null;
    }
}
