package portal.config.circuits;

import portal.publishers.Attribute;
import portal.publishers.BundleTable;
import portal.publishers.NamedAttribute;

import syviza.definition.ProtocolObjects;

import unnamed.Scope;

/**
 * The columns of the circuit table and helpers shared by the circuit views. Each circuit row has
 * two ends (connectable and port range), a name group, a bandwidth and its validation messages.
 */
public final class CircuitSupport
{
    /** The two ends of a circuit row: the connectable column and the port range column. */
    public static final ContextPair[] connectors = new ContextPair[]
    {
        new ContextPair(new NamedAttribute("connectable1", true), new NamedAttribute("range1", true)),
        new ContextPair(new NamedAttribute("connectable2", true), new NamedAttribute("range2", true))
    };

    /** The {@link CircuitGroup} of the row. */
    public static final Attribute nameProperty = new NamedAttribute("name", true);

    /** The {@link CircuitBandwidth} of the row. */
    public static final Attribute defaultProperty = new NamedAttribute("bandwidth", true);

    /** The validation messages (a SortedChangeSet) of the row. */
    public static final Attribute validProperty = new NamedAttribute("messages", true);

    /** The circuit type column of the device's circuit table. */
    public static final Attribute kindProperty = ProtocolObjects.circuitType;

    private CircuitSupport()
    {
    }

    /** The other end of the row: index 0 gives the second connector and 1 the first. */
    public static ContextPair connectorAt(int index)
    {
        return connectors[(index + 1) % connectors.length];
    }

    /** The circuit table of the terminal of the given scope. */
    public static BundleTable fetchCircuits(Scope scope)
    {
        return CircuitBuilder.loadCircuits(scope);
    }

    /**
     * The bus capacity a circuit of the given number of ports uses: the size once for each end that
     * lies on the terminal itself, so a circuit between two terminal ends costs twice its size.
     */
    public static int computeWeight(CircuitConnectable first, CircuitConnectable second, int size)
    {
        int ends = 0;
        if (first != null && first.hasContextId())
            ends++;
        if (second != null && second.hasContextId())
            ends++;
        return size * ends;
    }
}
