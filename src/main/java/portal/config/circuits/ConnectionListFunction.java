/*
 * Yields the list stored for the connectable's sub-connectable in the view model's total map. It
 * returns the map's own list, not a copy, or a new empty list when there is none. The outer editor
 * and the operands are not used.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import portal.publishers.ExpressionFunction;

import unnamed.CircuitViewModel;

final class ConnectionListFunction implements ExpressionFunction
{
    private CircuitViewModel portState;
    private CircuitConnectable connectable;

    /**
     * Creates a new ConnectionListFunction object.
     *
     * @param outer
     * @param kv CircuitViewModel
     */
    ConnectionListFunction(final CrossContextCircuitEditor outer, final CircuitViewModel kv, final CircuitConnectable connectable)
    {
        portState = kv;
        this.connectable = connectable;
    }

    public Object evaluate(final portal.publishers.Publisher[] args)
    {
        final List list = (List) ((Map) portState.getTotalPublisher().getValue()).get(connectable.getSubConnectable());

        return (list == null) ? new ArrayList() : list;
    }
}
