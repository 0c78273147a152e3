package portal.config.circuits;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Picks the connection sizes of one connectable out of the circuit status list (null when the
 * status has none for it).
 */
final class CircuitStatusEvaluator implements ExpressionFunction
{
    private final CircuitConnectable connectable;
    private final Publisher circuitStatus;

    CircuitStatusEvaluator(CircuitConnectable connectable, Publisher circuitStatus)
    {
        this.connectable = connectable;
        this.circuitStatus = circuitStatus;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return ConnectionSizes.getFor(connectable, (List) circuitStatus.getValue());
    }
}
