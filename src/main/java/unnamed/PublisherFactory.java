package unnamed;

import portal.publishers.ResultSource;

/**
 * Creates a result source for a scope.
 */
public interface PublisherFactory
{
    ResultSource create(Scope scope);
}
