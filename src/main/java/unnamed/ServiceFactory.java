package unnamed;

import portal.publishers.Publisher;

/**
 * Provides the publisher built by DecimalConstants for a given scope.
 */
final class ServiceFactory implements PublisherProvider2
{
    public final Publisher publisherFor( Scope scope )
    {
        return DecimalConstants.createPublisher( scope );
    }
}
