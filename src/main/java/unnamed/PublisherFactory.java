package unnamed;

import portal.publishers.ColumnTable;

/**
 * Creates a result source for a scope.
 */
public interface PublisherFactory
{
    ColumnTable createPublisher(Scope scope);
}
