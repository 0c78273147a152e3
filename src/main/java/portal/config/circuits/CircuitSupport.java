package portal.config.circuits;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.publishers.Attribute;
import portal.publishers.BundleEntry;
import portal.publishers.BundleTable;
import portal.publishers.Evaluator2;
import portal.publishers.NamedAttribute;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import syviza.definition.ObjectDef;
import syviza.definition.ProtocolObjects;

import unnamed.Applicability;
import unnamed.Decimal;
import unnamed.EncodingEnum;
import unnamed.ObjectDefinitions;
import unnamed.Scope;

import wmt.common.framework.CircuitType;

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

    /** The terminal's circuit type setting: the tributary encoding (E1, DS1...) of its circuits. */
    private static final ObjectDef circuitTypeSetting = ObjectDefinitions.getInstance().lookup(EncodingEnum.REGISTRY, "circuitTypeSetting");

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

    /** The {@link EncodingEnum} the terminal's circuits use. */
    public static Publisher buildKeyRoute(Scope scope)
    {
        return scope.getCachedPublisher(circuitTypeSetting);
    }

    /** The bus cost of circuit row i of the given size: {@link #computeWeight} over its two ends. */
    public static int computeFactor(int size, int i, BundleTable circuits)
    {
        return computeWeight((CircuitConnectable) circuits.getValue(i, connectors[0].primary),
                (CircuitConnectable) circuits.getValue(i, connectors[1].primary), size);
    }

    /** The circuit types of the first ends of all circuits of the table. */
    public static Collection collectCircuitKeys(BundleTable circuits)
    {
        Set types = new HashSet();
        for (int i = 0; i < circuits.getRowCount(); i++)
            types.add(((CircuitConnectable) circuits.getValue(i, connectors[0].primary)).getCircuitType());
        return types;
    }

    /** The index of the row's first end whose connectable has the given kind, or -1. */
    public static int findIndexOf(BundleEntry row, CircuitKind kind)
    {
        for (int i = 0; i < connectors.length; i++)
        {
            if (((CircuitConnectable) row.getValue(connectors[i].primary)).getSubConnectable() == kind)
                return i;
        }
        return -1;
    }

    /**
     * True when the end passes its traffic through: a bundle part whose far end is the default
     * connectable, as {@link CircuitAllocator} marks its pass-through rows.
     */
    public static boolean isMatchingPair(CircuitConnectable farEnd, CircuitConnectable end)
    {
        return farEnd == CircuitConnectable.DEFAULT && end != null && end.isBundleSub();
    }

    /**
     * The ports in use on each connectable, as a map from its {@link CircuitKey2} to the sorted set
     * of port numbers that the circuit ends of the given type occupy.
     */
    public static Publisher buildForKind(CircuitType type, Scope scope)
    {
        BundleTable circuits = fetchCircuits(scope);
        return new OperationExpression(new UsedPorts(circuits, type), circuits);
    }

    /** Collects the ports of the circuit ends of one type, by connectable. */
    private static final class UsedPorts implements Evaluator2
    {
        private final BundleTable circuits;
        private final CircuitType type;

        UsedPorts(BundleTable circuits, CircuitType type)
        {
            this.circuits = circuits;
            this.type = type;
        }

        public Object evaluate(Publisher[] operands)
        {
            Map used = new HashMap();
            for (int i = 0; i < circuits.getRowCount(); i++)
            {
                for (int k = 0; k < connectors.length; k++)
                {
                    CircuitConnectable end = (CircuitConnectable) circuits.getValue(i, connectors[k].primary);
                    if (end.getCircuitType() != type)
                        continue;
                    CircuitKey2 key = new CircuitKey2(end);
                    SortedSet ports = (SortedSet) used.get(key);
                    if (ports == null)
                    {
                        ports = new TreeSet();
                        used.put(key, ports);
                    }
                    ports.addAll(((PortRange) circuits.getValue(i, connectors[k].secondary)).getValues());
                }
            }
            return used;
        }
    }

    /** The number of ports that the circuits whose first end passes the filter use, as a Decimal. */
    public static Publisher buildForFilter(Scope scope, Applicability filter)
    {
        BundleTable circuits = fetchCircuits(scope);
        return new OperationExpression(new PortsInUse(circuits, filter), circuits);
    }

    /** Same as {@link #buildForFilter}. */
    public static Publisher buildFiltered(Scope scope, Applicability filter)
    {
        return buildForFilter(scope, filter);
    }

    /** Counts the ports of the circuits whose first end passes a filter. */
    private static final class PortsInUse implements Evaluator2
    {
        private final BundleTable circuits;
        private final Applicability filter;

        PortsInUse(BundleTable circuits, Applicability filter)
        {
            this.circuits = circuits;
            this.filter = filter;
        }

        public Object evaluate(Publisher[] operands)
        {
            int ports = 0;
            for (int i = 0; i < circuits.getRowCount(); i++)
            {
                if (filter.applies(circuits.getValue(i, connectors[0].primary)))
                    ports += ((PortRange) circuits.getValue(i, connectors[0].secondary)).getSize();
            }
            return new Decimal(ports);
        }
    }
}
