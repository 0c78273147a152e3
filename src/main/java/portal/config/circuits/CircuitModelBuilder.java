package portal.config.circuits;

import portal.publishers.Publisher;

import unnamed.Scope;

/**
 * Builds, per terminal, the publisher of the map from every connectable of the terminal and its
 * neighbours to the value a source gives for it. The publisher is cached in the terminal scope
 * under the builder's key.
 */
public final class CircuitModelBuilder
{
    private final ConnectableFactory factory;
    private final Object key;

    /**
     * @param source gives the value of each connectable; a source that cannot take values back is
     *               wrapped in a {@link CircuitAdapter}
     * @param key    the cache key of the publisher
     */
    public CircuitModelBuilder(ValueSource source, Object key)
    {
        this.factory = source instanceof ConnectableFactory ? (ConnectableFactory) source : new CircuitAdapter(source);
        this.key = key;
    }

    /** The publisher of the connectable map for the scope's terminal. */
    public Publisher build(Scope scope)
    {
        return ConnectableMapOperation.create(scope, new ConnectionBuilder(), factory, true, key);
    }

    /** Same as {@link #build(Scope)}. */
    public Publisher create(Scope scope)
    {
        return build(scope);
    }
}
