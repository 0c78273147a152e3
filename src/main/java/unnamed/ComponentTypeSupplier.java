/*
 * Expression function that reads the source publisher's current value as a ComponentDescriptor and
 * returns its detected component type; the factory and evaluate arguments are ignored.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Supplies the detected component type.
 */
final class ComponentTypeSupplier implements ExpressionFunction {
    private Publisher source;

    ComponentTypeSupplier(ContextComponentPublishers factory, Publisher source) {
        this.source = source;
    }

    public final Object evaluate(Publisher[] publishers) {
        return ((ComponentDescriptor) source.getValue()).getDetectedComponentType();
    }
}
