package unnamed;

import portal.publishers.ColumnPublisher;
import portal.publishers.Publisher;
import syviza.definition.ConfigKeys;
import syviza.definition.ObjectDef;

/**
 * The modulations an adaptive link may use: the list of the modulations the scope's rows hold.
 */
final class AdaptiveModulationsProvider implements ScopedPublisherProvider
{
    AdaptiveModulationsProvider(RadioModulationHub hub)
    {
    }

    public final Publisher publisherFor(Scope scope)
    {
        return new ColumnPublisher(scope.getParameters(new ObjectDef[] { ConfigKeys.MODULATION }), ConfigKeys.MODULATION);
    }
}
