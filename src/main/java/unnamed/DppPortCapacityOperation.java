package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.config.circuits.CircuitKind;
import portal.publishers.ColumnTable;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

/**
 * The DPP ports of a module: the capacity of each of its DPP ports, in port order, under the
 * plain kind.
 */
public final class DppPortCapacityOperation implements TwoWayOperation {
    private final ColumnTable ports;

    public DppPortCapacityOperation(Scope scope) {
        ports = scope.getParameters(ServiceResolver.DPP_CAPACITY);
    }

    public Object operate() {
        List sizes = new ArrayList();
        for (int i = 0; i < ports.getRowCount(); i++) {
            Object capacity = ports.getValue(i, ServiceResolver.DPP_CAPACITY);
            sizes.add(Integer.valueOf(capacity == null ? 0 : ((Number) capacity).intValue()));
        }
        Map result = new HashMap();
        result.put(CircuitKind.plainKind, sizes);
        return result;
    }

    /** The capacities are read only. */
    public void inverse(Object value) {
    }

    public Operand[] getOperands() {
        return new Operand[] { ports };
    }
}
