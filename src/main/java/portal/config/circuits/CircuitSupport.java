package portal.config.circuits;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import portal.publishers.Attribute;
import portal.publishers.BundleEntry;
import portal.publishers.BundleTable;
import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.NamedAttribute;
import portal.publishers.OperationExpression;
import portal.publishers.PortSetupTable;
import portal.publishers.Publisher;

import syviza.definition.AttributeIds;
import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;
import syviza.definition.ProtocolObjects;

import unnamed.Applicability;
import unnamed.Decimal;
import unnamed.EncodingEnum;
import unnamed.ObjectDefinitions;
import unnamed.Scope;

import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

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
     * The ports in use on each connectable, as a map from its {@link ConnectableKey} to the sorted set
     * of port numbers that the circuit ends of the given type occupy.
     */
    public static Publisher buildForKind(CircuitType type, Scope scope)
    {
        BundleTable circuits = fetchCircuits(scope);
        return new OperationExpression(new UsedPorts(circuits, type), circuits);
    }

    /** Collects the ports of the circuit ends of one type, by connectable. */
    private static final class UsedPorts implements ExpressionFunction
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
                    ConnectableKey key = new ConnectableKey(end);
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
    private static final class PortsInUse implements ExpressionFunction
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

    /** The capacity offered to circuits of a size selection: the line standard a row allows. */
    public static final Attribute capacityProperty = new NamedAttribute("capacity", true);

    /** The terminal's capacity for Ethernet and TDM circuits, as a Decimal. */
    public static Publisher buildCountN(Scope scope)
    {
        return scope.withFramework(ContextId.TERMINAL).getCachedPublisher(ObjectDefs.ETHERNET_CAPACITY);
    }

    /** The terminal's capacity for aux circuits, as a Decimal. */
    public static Publisher buildCountO(Scope scope)
    {
        return scope.withFramework(ContextId.TERMINAL).getCachedPublisher(ObjectDefs.AUX_CAPACITY);
    }

    /** The terminal's capacity for wayside circuits, as a Decimal. */
    public static Publisher buildMixedValues(Scope scope)
    {
        return scope.withFramework(ContextId.TERMINAL).getCachedPublisher(ObjectDefs.WAYSIDE_CAPACITY);
    }

    /** The terminal's capacity for circuits of the type: aux, wayside, or else Ethernet and TDM. */
    public static Publisher buildForKindWithSource(Scope scope, CircuitType type)
    {
        if (type == CircuitType.AUX)
            return buildCountO(scope);
        return type == CircuitType.WAYSIDE ? buildMixedValues(scope) : buildCountN(scope);
    }

    /** The terminal's capacity for circuits of the connectable's type. */
    public static Publisher buildCountByType(Scope scope, CircuitConnectable connectable)
    {
        return buildForKindWithSource(scope, connectable.getCircuitType());
    }

    /** The three capacities, as a map from their object definitions to their Decimal values. */
    public static Publisher buildPairedSource(Scope scope)
    {
        Scope terminal = scope.withFramework(ContextId.TERMINAL);
        return new OperationExpression(new CapacityMap(), terminal.getCachedPublisher(ObjectDefs.ETHERNET_CAPACITY),
                terminal.getCachedPublisher(ObjectDefs.WAYSIDE_CAPACITY), terminal.getCachedPublisher(ObjectDefs.AUX_CAPACITY));
    }

    /** Maps each operand's object definition to its value. */
    private static final class CapacityMap implements ExpressionFunction
    {
        public Object evaluate(Publisher[] operands)
        {
            Map capacities = new HashMap();
            capacities.put(ObjectDefs.ETHERNET_CAPACITY, operands[0].getValue());
            capacities.put(ObjectDefs.WAYSIDE_CAPACITY, operands[1].getValue());
            capacities.put(ObjectDefs.AUX_CAPACITY, operands[2].getValue());
            return capacities;
        }
    }

    /** Whether the terminal keeps the sizes of its connectables in step with the circuits (a Boolean). */
    public static Publisher buildStatusSource(Scope scope)
    {
        return scope.withFramework(ContextId.TERMINAL).getCachedPublisher(AttributeIds.synchEnabled);
    }

    /** True while the circuit table of the scope can be written, that is, the circuits may be edited. */
    public static Publisher buildFlagSource(Scope scope)
    {
        BundleTable circuits = fetchCircuits(scope);
        return new OperationExpression(new Writable(circuits), circuits);
    }

    /** Whether a table can be written. */
    private static final class Writable implements ExpressionFunction
    {
        private final BundleTable table;

        Writable(BundleTable table)
        {
            this.table = table;
        }

        public Object evaluate(Publisher[] operands)
        {
            return Boolean.valueOf(!table.isReadOnly());
        }
    }

    /** The terminal's tributaries, with the line standard of each as {@link #capacityProperty}. */
    public static ColumnTable buildRangeSource(Scope scope)
    {
        PortSetupTable table = new PortSetupTable(scope.withFramework(ContextId.TERMINAL).getParameters(ObjectDefs.tributaryType), false);
        table.addColumn(capacityProperty, ObjectDefs.tributaryType, EncodingEnum.REGISTRY);
        return table;
    }

    /**
     * The size of each connectable of the terminal, as a map from the {@link CircuitConnectable} to
     * its {@link ConnectionSize}; sizes set on it are written as {@link RangeSizeSource} writes them.
     */
    public static Publisher buildSynchChannelSizes(Scope scope)
    {
        return RangeSizeSource.toPublisher(scope);
    }

    /**
     * The port count of each connectable of the terminal, as a map to its Integer count: its size's
     * count up to its backplane maximum, an Ethernet/TDM one also up to the terminal's capacity
     * ({@link CircuitAllocator#limitFor}, as the circuit table's cells and the module views count).
     */
    public static Publisher buildSynchEntries(Scope scope)
    {
        Publisher sizes = buildSynchChannelSizes(scope);
        Publisher capacity = buildCountN(scope);
        return new OperationExpression(new PortCounts(sizes, capacity), sizes, capacity);
    }

    /** The port counts of a map of connection sizes. */
    private static final class PortCounts implements ExpressionFunction
    {
        private final Publisher sizes;
        private final Publisher capacity;

        PortCounts(Publisher sizes, Publisher capacity)
        {
            this.sizes = sizes;
            this.capacity = capacity;
        }

        public Object evaluate(Publisher[] operands)
        {
            Map counts = new HashMap();
            for (Iterator i = ((Map) sizes.getValue()).entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry) i.next();
                counts.put(entry.getKey(), Integer.valueOf(((ConnectionSize) entry.getValue()).getPortLimitedCount()));
            }
            Map capped = new HashMap();
            for (Iterator i = counts.keySet().iterator(); i.hasNext();)
            {
                CircuitConnectable end = (CircuitConnectable) i.next();
                capped.put(end, CircuitAllocator.limitFor(end, (Decimal) capacity.getValue(), counts));
            }
            return capped;
        }
    }
}
