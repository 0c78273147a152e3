/*
 * Supplies, for each scope, the connection publisher of a new ConnectionHolder.
 */
package unnamed;

import portal.publishers.Publisher;

final class ConnectionPublisherProvider implements ScopedPublisherProvider
{
    ConnectionPublisherProvider(RadioModulationHub arg)
    {
    }

    /**
     * Each call builds a fresh holder, so no state is shared between scopes.
     */
    public final Publisher publisherFor(Scope scope)
    {
        return new ConnectionHolder(scope).getConnection();
    }
}
