/*
 * Supplies, for each scope, the publisher that DecimalConstants.forScope returns.
 */
package unnamed;

import portal.publishers.Publisher;

final class CircuitPublisherFactoryD implements ScopedPublisherProvider
{
    public final Publisher publisherFor(Scope scope)
    {
        return DecimalConstants.forScope(scope);
    }
}
