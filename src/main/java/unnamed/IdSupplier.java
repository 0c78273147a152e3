/*
 * Expression function returning the id of the ComponentDescriptor currently held by the source
 * publisher; the evaluate arguments are not used.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Supplies IDs.
 */
final class IdSupplier implements ExpressionFunction {
    private Publisher source;

    IdSupplier(ContextComponentPublishers factory, Publisher publisher) {
        source = publisher;
    }

    public final Object evaluate(Publisher[] publishers) {
        return ((ComponentDescriptor) source.getValue()).getId();
    }
}
