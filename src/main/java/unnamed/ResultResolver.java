/*
 * Resolves a scope to its table by rekeying the stored table key with the scope's framework and
 * asking the scope's registry for it.
 */
package unnamed;

import portal.publishers.ColumnTable;
import portal.publishers.PublishedTable;

final class ResultResolver implements PublisherFactory
{
    private TableObjectKey mapper;

    ResultResolver(TableObjectKey mapper)
    {
        this.mapper = mapper;
    }

    public final ColumnTable createPublisher(Scope key)
    {
        // The registry's result must be a PublishedTable, or the cast throws ClassCastException.
        return (PublishedTable) key.getRegistry().tableFor (mapper.withSource (key.getFramework()));
    }
}
