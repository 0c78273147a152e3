package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import wmt.common.framework.BitRateType;
import wmt.common.framework.LineCode;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ServiceAvailability;
import wmt.common.framework.ServiceCondition;

/**
 * Keeps an in-memory index of tributary topology that the on... callbacks fill and the query
 * methods read. Node keys are kept sorted in sortedKeys and ports per node in portsByKey. Per-link
 * data lives in separate maps: capacity pairs, limits, bus port counts, port mappings and two
 * binding lists. Every callback except onIndex fires a model change, and reset2 clears all of them
 * and fires once. The current mode of the TributaryModeModel picks which node's ports
 * getLogicalComponents returns.
 */
public final class TributaryRegistry extends ModelService implements PhysicalTopology,
        ProtocolListener {

    /**
     * The TreeSet keeps node keys ordered, so getRoot gives the smallest key and getAllNodes
     * returns them sorted; TransportType must therefore be comparable.
     */
    private final SortedSet sortedKeys = new TreeSet();

    private final TributaryModeModel source;

    /**
     * Holds one ImmutableIntPair per link, whose first value is returned by getPriority and second
     * by getIndex; a link counts as enabled only if it is present here.
     */
    private final Map capacities = new HashMap();

    /**
     * Holds the per-link limit set by onIndex; getLimit returns 1 when a link is absent.
     */
    private final Map priorities = new HashMap();

    private final ListMultiMap terminalBindings = new ListMultiMap();

    private final ListMultiMap sinkBindings = new ListMultiMap();

    /**
     * Keyed by a LinkPair rebuilt with BitRateType.UNKNOWN in the middle, so withNode can look up
     * a mapping by port and node alone.
     */
    private final Map portMappings = new HashMap();

    private final Map busPorts = new HashMap();

    private final Map portsByKey = new HashMap();

    public TributaryRegistry(final TributaryModeModel aFactory, final NamedStateHolder stateHolder) {
        super(stateHolder);
        Preconditions.requireNonNull(aFactory);
        this.source = aFactory;
        addServiceDependencies(aFactory);
    }

    public BitRateType[] getLogicalComponents() {
        final List l = listPorts(source.getMode());
        return (BitRateType[]) l.toArray(new BitRateType[l
                .size()]);
    }

    /**
     * Unknown nodes get a fresh empty list that is not stored, so callers never see null and
     * reading never adds a node.
     */
    private List listPorts(final TransportType aKey) {
        List l = (List) portsByKey.get(aKey);
        if (l == null) {
            l = new ArrayList();
        }
            
        return l;
    }

    public ServiceCondition[] getPaths(final LinkPair byPatchBay) {
        final List l = terminalBindings.get(byPatchBay);
        // An empty array is returned instead of null when the link has no bindings.
        if (l == null) { return new ServiceCondition[0]; }
        return (ServiceCondition[]) l.toArray(new ServiceCondition[l.size()]);
    }

    public LineCode[] getChannels(final LinkPair byPatchBay) {
        Preconditions.requireNonNull(byPatchBay);
        final List l = sinkBindings.get(byPatchBay);
        if (l == null) { return new LineCode[0]; }

        return (LineCode[]) l.toArray(new LineCode[l
                        .size()]);
    }

    public int getPriority(final LinkPair aSink) {
        // Throws for a link that has no capacity pair, meaning it never reached onMove or was
        // cleared by reset2.
        if (!isEnabled(aSink)) {
            throw new IllegalArgumentException("TributaryCapacityType " + aSink + " not known.");
        }

        final ImmutableIntPair p2 = findCapacity(aSink);

        return p2.getFirst();
    }

    public int getIndex(final LinkPair aSink) {
        if (!isEnabled(aSink)) {
            throw new IllegalArgumentException("TributaryCapacityType " + aSink + " not known.");
        }

        final ImmutableIntPair p2 = findCapacity(aSink);

        return p2.getSecond();
    }

    public boolean isEnabled(final LinkPair aLink) {
        final ImmutableIntPair p2 = findCapacity(aLink);

        if (p2 == null) { return false; }

        return true;
    }

    /**
     * Priorities are cleared here too, so getLimit returns its default after a reset.
     */
    public void reset2() {
        capacities.clear();
        priorities.clear();
        terminalBindings.clear();
        sinkBindings.clear();
        portsByKey.clear();
        portMappings.clear();
        busPorts.clear();
        sortedKeys.clear();
        fireModelChange(true);
    }

    /**
     * Registers the port (first) under its node (second) only once, even when the same pair
     * arrives again, and adds the node to the sorted set.
     */
    public void onStart(final LinkPair aKeys) {
        final TransportType nodeKey = aKeys.getSecond();

        if (!portsByKey.containsKey(nodeKey)) {
            portsByKey.put(nodeKey, new ArrayList());
        }
            
        final List l = (List) portsByKey.get(nodeKey);

        if (!l.contains(aKeys.getFirst())) {
            l.add(aKeys.getFirst());
        }
            
        sortedKeys.add(nodeKey);

        fireModelChange(true);
    }

    public void onUpdate(final LinkPair k, final ServiceCondition t) {
        terminalBindings.remove(k, t);
        terminalBindings.add(k, t);
        fireModelChange(true);
    }

    public void onChange(final LinkPair i, final LineCode s) {
        sinkBindings.remove(i, s);
        sinkBindings.add(i, s);
        fireModelChange(true);
    }

    /**
     * The value becomes the first element and aTimeSlot the second, so onMove(k, 3, 7) makes
     * getPriority(k) return 3 and getIndex(k) return 7.
     */
    public void onMove(final LinkPair aNodeKey, final int value, final int aTimeSlot) {
        capacities.remove(aNodeKey);
        capacities.put(aNodeKey, new ImmutableIntPair(value, aTimeSlot));
        fireModelChange(true);
    }

    /**
     * Records the through port for this port and node, which withNode reads back, and the bus port
     * count, which getCount reads; with assertions on, a different count for a known key is
     * rejected.
     */
    public void onSelect(final LinkPair aKeys, final BitRateType portType, final int aPortCount) {
        assert portMappings.get(aKeys) == null || portMappings.get(aKeys) == portType;

        portMappings.put(new LinkPair(aKeys.getFirst(), BitRateType.UNKNOWN, aKeys.getSecond()), aKeys
                        .getThrough());

        assert busPorts.get(aKeys) == null || busPorts.get(aKeys).equals(new Integer(aPortCount)) : "For key: " + aKeys + " and bus ports: " + aPortCount + " found: " + busPorts.get(
                        aKeys);
        busPorts.put(aKeys, new Integer(aPortCount));
        fireModelChange(true);
    }

    /**
     * Unlike the other callbacks, this fires no model change; with assertions on, a different
     * count for a known key is rejected.
     */
    public void onIndex(final LinkPair aKeys, final int maxChannelCount) {
        assert priorities.get(aKeys) == null
                || priorities.get(aKeys).equals(new Integer(maxChannelCount));
        this.priorities.put(aKeys, new Integer(maxChannelCount));
    }

    /**
     * The registry becomes active once onStart has registered any node.
     */
    public boolean isActive() {
        return !(portsByKey.isEmpty());
    }

    private ImmutableIntPair findCapacity(final LinkPair aLink) {
        final ImmutableIntPair rv = (ImmutableIntPair) capacities.get(aLink);

        return rv;
    }

    /**
     * Returns the first port registered for the node, or BitRateType.UNKNOWN when there is none.
     */
    public BitRateType getLinkedComponent(final TransportType node) {
        final List l = listPorts(node);

        if (l.size() > 0) { return (BitRateType) l.get(0); }

        return BitRateType.UNKNOWN;
    }

    public TransportType[] getAllNodes() {
        return (TransportType[]) sortedKeys.toArray(new TransportType[sortedKeys.size()]);
    }

    public boolean containsNode(final TransportType aKey) {
        return sortedKeys.contains(aKey);
    }

    /**
     * TreeSet.first throws NoSuchElementException when no node has been registered.
     */
    public TransportType getRoot() {
        return (TransportType) sortedKeys.first();
    }

    public BitRateType withNode(final BitRateType p, final TransportType aKey) {
        final BitRateType rv = (BitRateType) portMappings.get(new LinkPair(p, BitRateType.UNKNOWN, aKey));

        if (rv == null) { return BitRateType.UNKNOWN; }

        return rv;
    }

    public int getCount(final LinkPair aKey) {
        // A link that never reached onSelect reports 0 bus ports.
        return defaultIfNull((Integer) busPorts.get(aKey), 0);
    }

    public int getLimit(final LinkPair aKey) {
        return defaultIfNull((Integer) priorities.get(aKey), 1);
    }

    private static int defaultIfNull(final Integer q, final int deFault) {
        return q != null ? q.intValue() : deFault;
    }

    public boolean isLinked(final TransportType a, final BitRateType p) {
        final List l = listPorts(a);

        return l.contains(p);
    }
}
