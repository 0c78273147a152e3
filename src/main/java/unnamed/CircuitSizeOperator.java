package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

/**
 * The Ethernet circuit sizes of a protection group: one circuit per channel bandwidth, the first
 * with kind index 0, each converted with the group's time interval.
 */
final class CircuitSizeOperator implements TwoWayOperation {
    private final Publisher bandwidths;
    private final Publisher interval;

    CircuitSizeOperator(Publisher bandwidths, Publisher interval) {
        this.bandwidths = bandwidths;
        this.interval = interval;
    }

    public final Object operate() {
        final List list = new ArrayList();
        final List values = (List) bandwidths.getValue();
        for (int n = 0; values != null && n < values.size(); n++) {
            final long value = ((Long) values.get(n)).longValue();
            list.add(new ConnectionSizes(CircuitKind.ofIndex(n), Pair.create(CircuitType.ethernet,
                    ConnectionSize.createEthernet((TimeInterval) interval.getValue(), value))));
        }
        return list;
    }

    public final void inverse(Object value) {
    }

    public final Operand[] getOperands() {
        return new Operand[] { bandwidths, interval };
    }
}
