package unnamed;

import portal.publishers.Publisher;

/**
 * Returns the cached publisher for the RESULT_FIELD attribute of the scope. The owner argument is
 * not stored.
 */
final class ResultFieldFetcher implements ScopedPublisherProvider
{
    ResultFieldFetcher(final ResultFieldModel owner) {
    }
    
    public final Publisher publisherFor(final Scope target) {
        return target.getCachedPublisher(syviza.definition.AttributeIds.RESULT_FIELD);
    }
}
