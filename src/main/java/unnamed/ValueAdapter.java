/*
 * Provides a publisher for a scope by asking the factory for that scope's table and wrapping it
 * with RowsToColumnOperation.of.
 */
package unnamed;

import portal.publishers.Publisher;

final class ValueAdapter implements ScopedPublisherProvider
{
    private PublisherFactory resolver;

    ValueAdapter(PublisherFactory resolver)
    {
        this.resolver = resolver;
    }

    public final Publisher publisherFor(Scope spec)
    {
        return RowsToColumnOperation.of(resolver.createPublisher (spec));
    }
}
