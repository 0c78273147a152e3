package unnamed;

import wmt.common.framework.ContextId;

/**
 * Finds a stored value by the context it belongs to and what selected it; keys of the same
 * context and an equal selector are equal.
 */
public final class ContextKey
{
    private final ContextId context;
    private final Object selector;

    public ContextKey(ContextId context, Object selector)
    {
        this.context = context;
        this.selector = selector;
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof ContextKey)) {
            return false;
        }
        ContextKey key = (ContextKey) other;
        return equal(context, key.context) && equal(selector, key.selector);
    }

    private static boolean equal(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode()
    {
        return (context == null ? 0 : context.hashCode()) * 31 + (selector == null ? 0 : selector.hashCode());
    }

    public String toString()
    {
        return context + "/" + selector;
    }
}
