package unnamed;

import portal.publishers.Attribute;
import portal.publishers.ColumnTable;
import portal.publishers.KeyedPublisher;
import portal.publishers.LazyPublisher;
import portal.publishers.ListBackedTable;
import portal.publishers.NamedAttribute;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;

/**
 * The packet circuits of the terminal's Ethernet modules that the circuit table does not hold, one
 * row a circuit (see {@link ContextCircuitsBuilder}).
 */
final class FrequencyPublishers
{
    /** The module's end of the circuit (a CircuitConnectable). */
    static final Attribute flagA = new NamedAttribute(false);
    /** The far end of the circuit (a CircuitConnectable). */
    static final Attribute flagB = new NamedAttribute(false);
    /** The IP address of the far end. */
    static final Attribute flagC = new NamedAttribute(false);
    /** The port value of the far end. */
    static final Attribute flagD = new NamedAttribute(false);
    /** The far end's context (a ContextId). */
    static final Attribute flagE = new NamedAttribute(false);

    private FrequencyPublishers()
    {
    }

    /**
     * The rows for the modules of the scope's terminal; a far end whose address is one of the
     * terminal's DPP device addresses (the known contexts) is that context.
     */
    static ColumnTable create(Scope scope)
    {
        ParameterSet devices = scope.getParameters(new ObjectDef[] {ServiceResolver.DPP_DEVICE_IP});
        Publisher contexts = new KeyedPublisher(devices, ServiceResolver.DPP_DEVICE_IP);
        return new ListBackedTable(new Attribute[] {flagA, flagB, flagC, flagD, flagE},
            new LazyPublisher(new ContextCircuitsBuilder(ChannelSet.getInstance(scope), contexts, scope, scope)));
    }
}
