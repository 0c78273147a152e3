/*
 * Supplies, for each scope, the publisher that DecimalConstants.access$1100 builds from that scope
 * and the boolean fixed at construction.
 */
package unnamed;

import portal.publishers.Publisher;

final class FlagPublisherFactory implements ScopedPublisherProvider
{
    private boolean flag;

    FlagPublisherFactory(boolean value)
    {
        flag = value;
    }

    public final Publisher publisherFor(Scope scope)
    {
        return DecimalConstants.access$1100(scope, flag);
    }
}
