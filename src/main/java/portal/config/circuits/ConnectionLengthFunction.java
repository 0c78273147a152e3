/*
 * For ETHERNET_TDM circuits, yields the Long stored for the connectable's sub-connectable in the
 * view model's state map. A missing entry or any other circuit type yields -1. Neither the outer
 * editor nor the evaluate operands are used.
 */
package portal.config.circuits;

import java.util.Map;

import portal.publishers.ExpressionFunction;

import unnamed.CircuitViewModel;
import unnamed.PanelSection;

import wmt.common.framework.CircuitType;

final class ConnectionLengthFunction implements ExpressionFunction
{
    private CircuitConnectable connectable;
    private CircuitViewModel portState;

    /**
     * Creates a new ConnectionLengthFunction object.
     *
     * @param connectable
     * @param kv
     */
    ConnectionLengthFunction(final CrossContextCircuitEditor outer, final CircuitConnectable connectable, final CircuitViewModel kv)
    {
        this.connectable = connectable;
        portState = kv;
    }

    public Object evaluate(final portal.publishers.Publisher[] args)
    {
        if (connectable.getCircuitType() == CircuitType.ETHERNET_TDM)
        {
            final Long length =
                (Long) ((Map) portState.getStatePublisher().getValue()).get(
                    connectable.getSubConnectable());

            if (length != null)
                return length;
        }

        return PanelSection.boxLong(-1L);
    }
}
