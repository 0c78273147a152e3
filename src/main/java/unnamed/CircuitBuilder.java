/*
 * Computes the connection sizes offered for each circuit type from one filtered set of radio
 * modulation cells. build wraps a new instance in an OperationPublisher. operate reads the
 * capacity, slot, duration, port-count and max-port cells. It derives one size for TDM and
 * Ethernet circuits and adds separately built sizes for wayside and aux circuits.
 */
package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.Cell;
import portal.publishers.OperationPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;
import syviza.definition.CapacityType;
import syviza.definition.ObjectIds;

/**
 * An Operation that determines available connection sizes for various circuit
 * types from a set of output cells.
 */
public final class CircuitBuilder implements TwoWayOperation
{
    /**
     * A single shared CircuitFactory, created once when the class loads.
     */
    public static final CircuitFactory FACTORY = new CircuitBuilderFactory();
    /**
     * The hub's filtered cells, read again on every operate call.
     */
    private final Cell cells;

    public static Publisher build( Scope scope )
    {
        return new OperationPublisher( new CircuitBuilder(
                new RadioModulationHub( scope ) ) );
    }


    public CircuitBuilder( RadioModulationHub hub )
    {
        // Only the hub's filtered cell set is kept; the hub itself is not stored.
        this.cells = hub.getFiltered();
    }


    public Operand[] getOperands()
    {
        // The cells are the operand when they implement Operand themselves; otherwise their index
        // is used as the single operand.
        return new Operand[] { this.cells instanceof Operand ? (Operand) this.cells : this.cells.getIndex() };
    }


    public void inverse( Object obj )
    {
    }


    /**
     * Returns a fresh plain-kind ConnectionSizes on each call. TDM and Ethernet share the one size
     * object from ConnectionSize.createBoth. Wayside gets an E1 TDM size using the frame count
     * CapacityUtil.framesFor returns for this capacity. Aux gets a size built from the slot count.
     */
    public Object operate()
    {
        CapacityType capacityType =
                (CapacityType) cells.get( ObjectIds.CAPACITY );
        // Each numeric cell must hold a Decimal, or the cast throws ClassCastException.
        int slots = ( (Decimal) this.cells.get( ObjectIds.SLOT ) ).intValue();
        // The DURATION_MS value is multiplied by 1000 in long arithmetic to give durationMicros,
        // so 5 becomes 5000.
        long durationMicros =
                ( (Decimal) this.cells.get( ObjectIds.DURATION_MS ) ).longValue() * 1000L;
        int portCount =
                ( (Decimal) this.cells.get( ObjectIds.PORT_COUNT ) ).intValue();
        int extraCount =
                ( (Decimal) this.cells.get( ObjectIds.MAX_PORTS ) ).intValue();

        /* Calculate the capacity for all connection types based on container
         * values provided in the operand
         */
        ConnectionSize size =
                ConnectionSize.createBoth( capacityType, (BitRateType)
                        this.cells.get( ObjectIds.RATE_TYPE ),
                        durationMicros, portCount, extraCount );

        /* Capacities are available for all types of circuits */
        return new ConnectionSizes( CircuitKind.plainKind, Pair.create
                ( CircuitType.tdm, size ),
                Pair.create( CircuitType.ethernet, size ),
                Pair.create( CircuitType.wayside,
                        ConnectionSize.createTdm( BitRateType.E1, CapacityUtil
                                .framesFor( capacityType ) ) ),
                Pair.create( CircuitType.aux, ConnectionSize.createAux( slots )
                ) );

    }
}
