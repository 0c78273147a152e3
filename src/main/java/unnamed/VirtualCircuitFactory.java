package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitSupport;
import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

/**
 * The circuit sizes of virtual modules, which have no ports of their own: TDM and Ethernet share
 * one size, the terminal's Ethernet and TDM capacity at the rate of its circuit type setting.
 */
public final class VirtualCircuitFactory {

    public static final CircuitFactory FACTORY = new Factory();

    private VirtualCircuitFactory() {
    }

    private static final class Factory implements CircuitFactory {
        public TwoWayOperation create(Scope scope) {
            return new Sizes(CircuitSupport.buildKeyRoute(scope), CircuitSupport.buildCountN(scope));
        }
    }

    private static final class Sizes implements TwoWayOperation {
        private final Publisher encoding;
        private final Publisher capacity;

        Sizes(Publisher encoding, Publisher capacity) {
            this.encoding = encoding;
            this.capacity = capacity;
        }

        public Object operate() {
            ConnectionSize shared = ConnectionSize.createBoth(((EncodingEnum) encoding.getValue()).getRate(),
                    ((Decimal) capacity.getValue()).intValue());
            return new ConnectionSizes(CircuitKind.plainKind, new Pair(CircuitType.tdm, shared),
                    new Pair(CircuitType.ethernet, shared));
        }

        /** The sizes follow the terminal; nothing is written back. */
        public void inverse(Object value) {
        }

        public Operand[] getOperands() {
            return new Operand[] { encoding, capacity };
        }
    }
}
