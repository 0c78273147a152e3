/*
 * Ignores its sources and returns a new PublisherRegistry over the same column table and rate
 * selection model on every compute call.
 */
package unnamed;

import portal.publishers.PublisherSource;
import portal.publishers.ColumnTable;
import portal.publishers.ValueComputer;

final class ValueModelFactory implements ValueComputer {

    ValueModelFactory(ColumnTable publisher,RateSelectionModel selectionModel) {
        model=publisher;
        context=selectionModel;
    }

    public final Object compute(PublisherSource[] sources) {
        return new PublisherRegistry(model,context);
    }

    private ColumnTable model;
    private RateSelectionModel context;
}
