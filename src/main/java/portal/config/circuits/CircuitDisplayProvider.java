/*
 * Expression function that turns the current list of connectables into display values, one per
 * connectable and in the same order. It uses the display map read from the second publisher. The
 * operands passed to evaluate are ignored, and both publishers are read on every call.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.ExpressionFunction;

final class CircuitDisplayProvider implements ExpressionFunction {
    private portal.publishers.Publisher circuitsSource;
    private portal.publishers.Publisher displaySource;

    CircuitDisplayProvider(portal.publishers.Publisher circuitsSource, portal.publishers.Publisher displaySource) {
        this.circuitsSource = circuitsSource;
        this.displaySource = displaySource;
    }

    public final Object evaluate(portal.publishers.Publisher[] operands) {
        CircuitDisplayProvider self = this;
        List list = new ArrayList();
        // A fresh list is built on each call; an empty circuits list gives an empty result.
        for (Iterator iterator = ((List) self.circuitsSource.getValue()).iterator(); iterator.hasNext(); ) {
            CircuitConnectable connectable = (CircuitConnectable) iterator.next();
            list.add(CircuitEndpoint.makeDisplay((Map) self.displaySource.getValue(), connectable));
        }
        return list;
    }
}
