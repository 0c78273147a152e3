package portal.config.circuits;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Scope;

/**
 * Builds the port mapping operation over the current list of context nodes of the terminal.
 */
final class ConnectionListFactory implements ExpressionFunction
{
    private final boolean includeSelf;
    private final Publisher contexts;
    private final ConnectableFactory transformer;
    private final CircuitLookup lookup;
    private final Scope scope;

    /**
     * @param includeSelf whether the descendant contexts of each node get their own models too
     * @param contexts    the publisher of the list of context nodes
     */
    ConnectionListFactory(boolean includeSelf, Publisher contexts, ConnectableFactory transformer,
                          CircuitLookup lookup, Scope scope)
    {
        this.includeSelf = includeSelf;
        this.contexts = contexts;
        this.transformer = transformer;
        this.lookup = lookup;
        this.scope = scope;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return new ConnectableMapOperation(includeSelf, (List) contexts.getValue(), transformer, lookup, scope);
    }
}
