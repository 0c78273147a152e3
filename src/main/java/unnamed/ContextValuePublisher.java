package unnamed;

import portal.publishers.Evaluator2;
import portal.publishers.Publisher;

final class ContextValuePublisher implements Evaluator2 {
    private ContextSource2 contextSource;
    private Publisher publisher;
    private MainController controller;
    ContextValuePublisher(MainController controller, ContextSource2 source,
                          Publisher publisher) {
        this.controller = controller;
        contextSource = source;
        this.publisher = publisher;
    }

    /**
     * The args are ignored; the query always runs against the stored source and publisher.
     */
    public Object evaluate(Publisher args[]) {
        return controller.runQuery(contextSource, publisher);
    }
}
