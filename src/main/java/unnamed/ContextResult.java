package unnamed;

import wmt.common.framework.ContextId;

/**
 * Accepts the framework nodes of one context, the context the selection resolved to; nothing is
 * accepted when it resolved to none.
 */
final class ContextResult implements Applicability {
    private final ContextId context;

    ContextResult(ContextId context) {
        this.context = context;
    }

    public final boolean applies(Object node) {
        return context != null && node instanceof FrameworkNode && context.equals(((FrameworkNode) node).getType());
    }

    public final boolean equals(Object other) {
        return other instanceof ContextResult && Preconditions.equalsNullSafe(context, ((ContextResult) other).context);
    }

    public final int hashCode() {
        return context == null ? 0 : context.hashCode();
    }
}
