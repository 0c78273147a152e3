/*
 * Serves as an order-free key for two contexts: both are stored in a set, so (a, b) and (b, a) are
 * equal and hash alike.
 */
package wmt.common.framework;

import java.util.HashSet;
import java.util.Set;

/**
 * This class is used as a key to identify a pair of contexts
 */
final class ContextPair {

    /**
     * If both ids are equal, the set holds one element, so that pair equals any other pair made of
     * the same id twice.
     */
    private final Set contexts = new HashSet();

    public ContextPair(ContextId context1, ContextId context2) {
        contexts.add(context1);
        contexts.add(context2);
    }

    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ContextPair))
            return false;

        final ContextPair rhs = (ContextPair) o;
        if ((contexts != null) ? !contexts.equals(rhs.contexts) : rhs.contexts != null)
            return false;
        return true;
    }

    public final int hashCode() {
        if (contexts != null)
            return contexts.hashCode();
        return 0;
    }
}
