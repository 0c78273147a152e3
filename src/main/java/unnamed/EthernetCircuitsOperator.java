/*
 * Builds circuit size entries from one of two Long lists. operate reads flag as a Boolean, takes
 * trueOperand's list when it is true and falseOperand's otherwise, and pairs each element with
 * portOperand's TimeInterval in an ethernet ConnectionSize. inverse ignores its argument, and
 * getOperands lists all four publishers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.config.circuits.CircuitFactory;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

/**
 * Builds an ethernet circuit definition for each value of the selected list.
 */
public final class EthernetCircuitsOperator implements TwoWayOperation {
    private final Publisher flag;
    private final Publisher trueOperand;
    private final Publisher falseOperand;
    private final Publisher portOperand;
    public static final CircuitFactory DEFAULT_OPERAND = new ConfigCircuitFactory();

    public EthernetCircuitsOperator(final Publisher flag, final Publisher trueOperand, final Publisher falseOperand, final Publisher portOperand) {
        this.flag = flag;
        this.trueOperand = trueOperand;
        this.falseOperand = falseOperand;
        this.portOperand = portOperand;
    }

    public final void inverse(final Object o) {
    }

    public final Object operate() {
        final ArrayList list = new ArrayList();
        int n = 0;
        Publisher publisher;
        // flag must hold a Boolean, and its value picks which list is read.
        if (((Boolean)this.flag.getValue()).booleanValue()) {
            publisher = this.trueOperand;
        }
        else {
            publisher = this.falseOperand;
        }
        for (final Long value : (List<Long>)publisher.getValue()) {
            final long longValue = value;
            final Pair pair = new Pair(CircuitType.ethernet, ConnectionSize.createEthernet((TimeInterval)this.portOperand.getValue(), longValue));
            // The circuit kind follows list position: for [10, 20], the entries are ofIndex(0)
            // with size 10 and ofIndex(1) with size 20.
            list.add(new ConnectionSizes(CircuitKind.ofIndex(n), pair));
            n++;
        }
        return list;
    }

    public final Operand[] getOperands() {
        return new Publisher[] { this.trueOperand, this.falseOperand, this.portOperand, this.flag };
    }
}
