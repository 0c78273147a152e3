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
import syviza.definition.ObjectDefs;
import wmt.common.framework.BitRateType;

/**
 * The circuit sizes of a channelized module: as many tributaries of the mapped rate as the mapping
 * table allows for the module's base rate and transport mode.
 */
public final class CircuitListOperation implements TwoWayOperation {
    private final Publisher transportMode;
    private final Publisher baseRate;
    private final OperationChain chain;

    public CircuitListOperation(Publisher transportMode, Publisher baseRate, OperationChain chain) {
        this.transportMode = transportMode;
        this.baseRate = baseRate;
        this.chain = chain;
    }

    /** The module's transport mode. */
    public static Publisher buildSource(Scope scope) {
        return scope.getCachedPublisher(ObjectDefs.TRANSPORT_MODE);
    }

    /** The module's base (client) rate. */
    public static Publisher buildCircuitSource(Scope scope) {
        return scope.getCachedPublisher(ObjectDefs.TRANSPORT_RATE);
    }

    public final Object operate() {
        final List sizes = new ArrayList();
        final BitRateType rate = (BitRateType) baseRate.getValue();
        final TransportType mode = (TransportType) transportMode.getValue();
        final int count = chain.computeLimit(rate, mode);
        sizes.add(new ConnectionSizes(CircuitKind.plainKind,
                Pair.create(CircuitType.tdm, ConnectionSize.createTdm(chain.computeValue(rate, mode), count))));
        return sizes;
    }

    public final void inverse(Object value) {
    }

    public final Operand[] getOperands() {
        return new Operand[] { transportMode, baseRate, chain.getMapper() };
    }
}
