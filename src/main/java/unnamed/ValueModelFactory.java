package unnamed;

import portal.publishers.PublisherSource;
import portal.publishers.SlotBusStub;
import portal.publishers.ValueComputer;

final class ValueModelFactory implements ValueComputer {

    ValueModelFactory(SlotBusStub publisher,RateSelectionModel selectionModel) {
        model=publisher;
        context=selectionModel;
    }

    /**
     * The sources are ignored; each call returns a new model on the same publisher and selection.
     */
    public final Object compute(PublisherSource[] sources) {
        return new RateValueModel(model,context);
    }

    private SlotBusStub model;
    private RateSelectionModel context;
}
