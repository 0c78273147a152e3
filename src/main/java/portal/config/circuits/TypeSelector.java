package portal.config.circuits;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import wmt.common.framework.CircuitType;

/**
 * Picks the value that belongs to the circuit type of the connectable: one source for Ethernet TDM
 * circuits, one for wayside circuits and one for aux circuits.
 */
final class TypeSelector implements ExpressionFunction
{
    private final Publisher connectable;
    private final Publisher ethernetTdm;
    private final Publisher wayside;
    private final Publisher aux;

    TypeSelector(Publisher connectable, Publisher ethernetTdm, Publisher wayside, Publisher aux)
    {
        this.connectable = connectable;
        this.ethernetTdm = ethernetTdm;
        this.wayside = wayside;
        this.aux = aux;
    }

    public Object evaluate(Publisher[] operands)
    {
        CircuitType type = ((CircuitConnectable) connectable.getValue()).getCircuitType();
        if (type == CircuitType.AUX)
            return aux.getValue();
        if (type == CircuitType.WAYSIDE)
            return wayside.getValue();
        return ethernetTdm.getValue();
    }
}
