/*
 * Supplies, for each scope, the publisher that DecimalConstants.access$1000 builds for it.
 */
package unnamed;

import portal.publishers.Publisher;

final class CircuitPublisherFactoryA implements ScopedPublisherProvider
{
    public final Publisher publisherFor(Scope scope)
    {
        return DecimalConstants.access$1000(scope);
    }
}
