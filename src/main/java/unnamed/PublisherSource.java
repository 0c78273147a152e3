/*
 * Passes each scope to RangeValueFactory and returns the range publisher it builds.
 */
package unnamed;

final class PublisherSource
    implements ScopedPublisherProvider
{
    public final portal.publishers.Publisher publisherFor(Scope scope)
    {
        return RangeValueFactory.createRangePublisher(scope);
    }
}
