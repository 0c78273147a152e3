/*
 * Supplies scope publishers by passing each request to DecimalConstants.createPublisher.
 */
package unnamed;

import portal.publishers.Publisher;

final class ServiceFactory implements ScopedPublisherProvider
{
    public final Publisher publisherFor( Scope scope )
    {
        return DecimalConstants.createPublisher( scope );
    }
}
