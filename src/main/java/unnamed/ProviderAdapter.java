package unnamed;

import portal.publishers.TablePublisher;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Evaluator that creates a {@link CircuitConfigEditor} for a table.
 */
final class ProviderAdapter implements ExpressionFunction {

    private TablePublisher factory;

    /**
     * Constructor.
     * 
     * @param publisher
     *            The table given to the editor.
     */
    ProviderAdapter(TablePublisher publisher) {

        // The same table is handed to every editor created.
        factory = publisher;
    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.ExpressionFunction#create(portal.publishers.Publisher[])
     */
    public final Object create(Publisher[] params) {

        // The publisher parameters are ignored; each call returns a new editor.
        return new CircuitConfigEditor(factory);
    }
}
