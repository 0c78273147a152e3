package portal.config.circuits;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.EncodingEnum;

/**
 * Internal implementation of a computation that creates a circuit for the specified {@link CircuitConnectable}.
 */
final class ConnectableLookup
        implements ExpressionFunction {
    private CircuitConnectable connectable;
    private Publisher values;

    /**
     * Creates a function that creates a circuit for the connectable.
     * @param argPanel the owning panel.
     * @param argConnectable the connectable that creates the circuit.
     * @param argValues publisher of the feature value.
     */
    ConnectableLookup(CrossContextCircuitEditor argPanel,
            CircuitConnectable argConnectable, Publisher argValues) {
        super();
        connectable = argConnectable;
        values = argValues;
    }

    /**
     * Returns the circuit created by the connectable from the current feature value.
     * @see ExpressionFunction#evaluate(Publisher[])
     */
    public Object evaluate(Publisher[] argOps) {
        // Reads the current feature value on each evaluation; the operand array is not used.
        EncodingEnum CUSTOMIZATION_FEATURE = (EncodingEnum) values.getValue();

        return connectable.createCircuit(CUSTOMIZATION_FEATURE);
    }
}
