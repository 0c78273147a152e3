package unnamed;

import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitSupport;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * The connection size (and with it the converters) of each connectable of the terminal, keyed by
 * its {@link ConnectableKey}.
 */
public final class ConverterLookup implements ExpressionFunction {
    private final Publisher sizes;

    private ConverterLookup(Publisher sizes) {
        this.sizes = sizes;
    }

    /** The map from the key of each connectable of the scope's terminal to its ConnectionSize. */
    public static Publisher createPorts(Scope scope) {
        Publisher sizes = CircuitSupport.buildSynchChannelSizes(scope);
        return new OperationExpression(new ConverterLookup(sizes), sizes);
    }

    public Object evaluate(Publisher[] operands) {
        return ConnectableKey.reindex((java.util.Map) sizes.getValue());
    }
}
