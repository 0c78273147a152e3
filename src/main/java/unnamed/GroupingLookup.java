package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitSupport;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import wmt.common.framework.CircuitType;

/**
 * The Ethernet TDM connectables of the terminal, the groups its circuits are charged by.
 */
public final class GroupingLookup implements ExpressionFunction {
    private final Publisher sizes;

    private GroupingLookup(Publisher sizes) {
        this.sizes = sizes;
    }

    /** The set of the terminal's Ethernet TDM {@link CircuitConnectable}s. */
    public static Publisher getInstance(Scope scope) {
        Publisher sizes = CircuitSupport.buildSynchChannelSizes(scope);
        return new OperationExpression(new GroupingLookup(sizes), sizes);
    }

    public Object evaluate(Publisher[] operands) {
        Set result = new HashSet();
        for (Iterator i = ((Map) sizes.getValue()).keySet().iterator(); i.hasNext();) {
            CircuitConnectable connectable = (CircuitConnectable) i.next();
            if (connectable.getCircuitType() == CircuitType.ETHERNET_TDM) {
                result.add(connectable);
            }
        }
        return result;
    }
}
