package unnamed;

final class PublisherSource
    implements PublisherProvider2
{
    public final portal.publishers.Publisher publisherFor(Scope scope)
    {
        // Creates a new range publisher on each call.
        return RangeValueFactory.createRangePublisher(scope);
    }
}
