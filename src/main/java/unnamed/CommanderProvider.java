package unnamed;

import portal.publishers.Publisher;

final class CommanderProvider
    implements ScopedPublisherProvider
{

    /**
     * Returns the publisher built for the given scope.
     */
    public final Publisher publisherFor(Scope device)
    {
        // Builds a new publisher for the given scope on each call.
        return DecimalConstants.buildPublisher(device);
    }
}
