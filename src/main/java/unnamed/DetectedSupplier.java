/*
 * Expression function that reads the source publisher's current ComponentDescriptor and returns
 * its isDetectedExpected() result passed through IncrementOperation.toBoolean, ignoring the
 * evaluate arguments.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Supplies a value for Detected property.
 */
final class DetectedSupplier implements ExpressionFunction {
    private Publisher source;

    DetectedSupplier(ContextComponentPublishers factory, Publisher source) {
        this.source = source;
    }

    public final Object evaluate(Publisher[] publishers) {
        return IncrementOperation.toBoolean(((ComponentDescriptor) source.getValue()).isDetectedExpected());
    }
}
