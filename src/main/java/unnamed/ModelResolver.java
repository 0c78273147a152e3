package unnamed;

import portal.publishers.Publisher;

/**
 * Gives, for any scope, the series the hub defines for that scope.
 */
final class ModelResolver implements ScopedPublisherProvider
{
    private final RadioModulationHub hub;

    ModelResolver(RadioModulationHub hub)
    {
        this.hub = hub;
    }

    public final Publisher publisherFor(Scope scope)
    {
        return hub.buildSeries(scope);
    }
}
