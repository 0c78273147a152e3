/*
 * Holds a set of ConnectionSize values keyed by CircuitType under a CircuitKind name, and offers
 * arithmetic on them (sum, subtract, zero, div, setPortCount, filtering) that builds new instances
 * instead of changing this one. It also keeps two static registries from ModuleType to
 * CircuitFactory, a normal one and a max one, filled in the static initializer. The publisher
 * factories wrap strategy operators built on one registry or the other. createStrategyKey resolves
 * a framework context to a CircuitKey by slot state, protection pairing or the local context. The
 * static getFor helpers pick the first matching entry from a query list.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import portal.publishers.Constant;
import portal.publishers.OperationExpression;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;

import unnamed.AuxCircuitOperation;
import unnamed.BothAuxOperator;
import unnamed.ChannelSet;
import unnamed.ChannelizedCircuitFactory;
import unnamed.ChannelizedMaxCircuitFactory;
import unnamed.CircuitBuilder;
import unnamed.DeviceStatusView;
import unnamed.DppStrategyOperator;
import unnamed.EthernetCircuitBuilder;
import unnamed.EthernetCircuitOperation;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.MapHelper;
import unnamed.Pair;
import unnamed.ProtectionInfo;
import unnamed.ProtectionPairManager;
import unnamed.ReflectionHelper;
import unnamed.Scope;
import unnamed.SharedCircuitFactory;
import unnamed.ValueChangeListener2;
import unnamed.VirtualCircuitFactory;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

public final class ConnectionSizes implements ValueChangeListener2 {

    final CircuitKind _name;
    /**
     * Maps CircuitType to ConnectionSize; it changes only inside constructors, and an empty map
     * means the sizes are unknown.
     */
    final Map _options = new HashMap();

    public ConnectionSizes() {
        this(CircuitKind.plainKind);
    }

    /**
     * Every pair is stored, including those with null sizes; a later pair with the same type
     * replaces an earlier one.
     */
    public ConnectionSizes(CircuitKind name, Pair... sizes) {
        _name = name;
        for(Pair p : sizes) {
            _options.put(p._x, p._y);
        }
    }

    /**
     * Pairs with a null size are skipped, so the type is absent rather than mapped to null.
     */
    public ConnectionSizes(CircuitKind name, List sizes) {
        _name = name;
        for (Pair p : (List<Pair>) sizes) {
            if (p._y != null) {
                _options.put(p._x, p._y);
            }
        }
    }

    /**
     * Copies only the allowed types that o contains; the name is kept and the ConnectionSize
     * objects are shared.
     */
    public ConnectionSizes(ConnectionSizes o, CircuitType... allowed) {
        _name = o._name;
        for (CircuitType type : allowed) {
            if (o._options.containsKey(type)) {
                _options.put(type, o._options.get(type));
            }
        }
    }

    public boolean isUnknown() {
        return _options.isEmpty();
    }

    /**
     * containsKey also counts a type mapped to null by the varargs constructor; no types gives
     * false.
     */
    public boolean supportsAny(CircuitType... types) {
        for(CircuitType type : types) {
            if (_options.containsKey(type)) {
                return true;
            }
        }
        return false;
    }

    public ConnectionSize getSize(CircuitType ethernet) {
        return (ConnectionSize) _options.get(ethernet);
    }

    /**
     * Returns the first non-null size in argument order, or null.
     */
    public ConnectionSize getSizeForTypes(CircuitType... types) {
        ConnectionSize s;
        for(CircuitType type : types) {
            if ((s = (ConnectionSize) _options.get(type)) != null) {
                return s;
            }
        }
        return null;
    }

    public CircuitKind getName() {
        return _name;
    }

    public boolean equals(Object p1) {
        return ReflectionHelper.equalsDeep(this,p1);
    }

    public int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    /**
     * Two registries, normal and max, keyed by ModuleType. They are filled once in the static
     * block below and read by the PortPlanner instances.
     */
    private static Map _teminalTypeFactoryMap = new HashMap();
    private static Map _teminalTypeMaxFactoryMap = new HashMap();

    static {
        // The two-argument form wraps the factory and registers it in both maps, while the
        // three-argument form fills just one map. As a result, CAPACITY and CHANNELIZED get
        // different factories in the normal and max registries, and SHARED gets the same unwrapped
        // factory in both.
        registerTypeFactory(
                CircuitBuilder.FACTORY,
                new ModuleType[] { ModuleType.BASIC, ModuleType.BASIC_EXTENDED });

        registerTypeFactory(
                _teminalTypeFactoryMap,
                SharedCircuitFactory.FACTORY,
                new ModuleType[] { ModuleType.SHARED });
        registerTypeFactory(
                _teminalTypeMaxFactoryMap,
                SharedCircuitFactory.FACTORY,
                new ModuleType[] { ModuleType.SHARED });


        registerTypeFactory(
                BothAuxOperator.FACTORY,
                new ModuleType[] { ModuleType.INDOOR, ModuleType.DAC });

        registerTypeFactory(
                _teminalTypeFactoryMap,
                EthernetCircuitOperation.DEFAULT_FACTORY,
                new ModuleType[] { ModuleType.CAPACITY, ModuleType.CAPACITY_EXTENDED });
        registerTypeFactory(
                _teminalTypeMaxFactoryMap,
                EthernetCircuitBuilder.defaultOperand,
                new ModuleType[] { ModuleType.CAPACITY, ModuleType.CAPACITY_EXTENDED });

        registerTypeFactory(
                _teminalTypeFactoryMap,
                ChannelizedCircuitFactory.FACTORY,
                new ModuleType[] { ModuleType.CHANNELIZED });
        registerTypeFactory(
                _teminalTypeMaxFactoryMap,
                ChannelizedMaxCircuitFactory.FACTORY,
                new ModuleType[] { ModuleType.CHANNELIZED });


        registerTypeFactory(
                VirtualCircuitFactory.FACTORY,
                new ModuleType[] { ModuleType.VIRTUAL });

        registerTypeFactory(
                AuxCircuitOperation.DEFAULT_FACTORY,
                new ModuleType[] { ModuleType.LOCAL });
    }
    /**
     * Max variant: reads the max registry and passes true to PortPlanner, where
     * createStrateyScalar uses the normal registry and false.
     */
    public static Publisher createStrateyMaxScalar(Scope context) {
        return new OperationPublisher(new KeyedStrategyOperator(
                context,
                ChannelSet.getInstance(context),
                ProtectionPairManager.getInstance(context),
                new PortPlanner(_teminalTypeMaxFactoryMap, true)));
    }

    /**
     * Both DPP publishers share this setup and differ only in the wrapper factory and the boolean
     * flag (false here, true in createDppMax).
     */
    public static Publisher createDppPorts(Scope context) {
        return new OperationPublisher(new DppStrategyOperator(
                context,
                ChannelSet.getInstance(context),
                ProtectionPairManager.getInstance(context),
                new DirectWrapperFactory(),
                false));
    }

    public static Publisher createDppMax(Scope context) {
        return new OperationPublisher(new DppStrategyOperator(
                context,
                ChannelSet.getInstance(context),
                ProtectionPairManager.getInstance(context),
                new WrapperFactory(),
                true));
    }

    /**
     * A separate ToListWrapper is created for each map, so the two registries never share a
     * wrapper object.
     */
    private static void registerTypeFactory(CircuitFactory factory, ModuleType[] typeset) {
        registerTypeFactory(_teminalTypeFactoryMap, new ToListWrapper(factory), typeset);
        registerTypeFactory(_teminalTypeMaxFactoryMap, new ToListWrapper(factory), typeset);
    }

    private static void registerTypeFactory(Map map, CircuitFactory factory, ModuleType[] typeset) {
        for(ModuleType t : typeset) {
            map.put(t, factory);
        }
    }

    public static Publisher createStrateyScalar(Scope context) {
        return new OperationPublisher(new KeyedStrategyOperator(
                context,
                ChannelSet.getInstance(context),
                ProtectionPairManager.getInstance(context),
                new PortPlanner(_teminalTypeFactoryMap, false)));
    }

    /**
     * The context is rescoped to its framework before resolving. A slot uses its channel state, a
     * protected pair resolves each side by the same rules and joins their views in a
     * ProtectionSwitch, the LOCAL context uses the LOCAL factory, and anything else gets an empty
     * key.
     */
    static CircuitKey createStrategyKey(Scope context, ChannelSet channelSet, ProtectionPairManager ppManager, CircuitContext allFactories) {
        Scope embedded = context.withFramework(context.getContext().getFramework());
        ContextId ctx = embedded.getContext().getFramework();
        Map factories = allFactories.getMap();
        ProtectionInfo pp = ppManager.getProtectionInfo2(ctx);
        // Slots are checked first, so a slot never takes the protection branch.
        if (ctx.isSlot()) {
            DeviceStatusView alarmSet = channelSet.getChannelState(ctx);
            ModuleType t = alarmSet.getPrimaryAlarmSet();
            // A down port gives an empty key even if a factory is registered for the module type.
            if (alarmSet.getPortStatus().isDown()) {
                return makeEmpty(embedded, allFactories);
            }
            CircuitFactory factory = ((CircuitFactory) factories.get(t));
            // A factory is used only when the alarm set is all clear, the module type is not NONE
            // and the map has a factory for it.
            if (alarmSet.isAllClear() && (t != ModuleType.NONE) && factory != null) {
                return new CircuitKey(factory.create(embedded), embedded.getContext().getFramework(), t, allFactories);
            }
            return makeEmpty(embedded, allFactories);
        } else if (pp.isProtected2()) {
            CircuitKey c1 = createStrategyKey(embedded.withFramework(pp.getSourceProtection()), channelSet, ppManager, allFactories);
            CircuitKey c2 = createStrategyKey(embedded.withFramework(pp.getDestinationProtection()), channelSet, ppManager, allFactories);
            return new CircuitKey(new ProtectionSwitch(embedded, pp.getProtectionLevel(), c1.view, c2.view, allFactories), embedded.getContext().getFramework(), null, c1, c2, allFactories);
        } else if (ctx == ContextId.LOCAL) {
            CircuitFactory factory = ((CircuitFactory) factories.get(ModuleType.LOCAL));
            // The key for the local context is tagged with ContextId.REMOTE, not LOCAL.
            return new CircuitKey(factory.create(embedded), ContextId.REMOTE, ModuleType.LOCAL, allFactories);
        } else {
            return makeEmpty(embedded, allFactories);
        }
    }

    /**
     * An empty key uses the default factory of allFactories and module type NONE.
     */
    private static CircuitKey makeEmpty(Scope c, CircuitContext allFactories) {
        return new CircuitKey(allFactories.getFactory(), c.getContext().getFramework(), ModuleType.NONE, allFactories);
    }

    /**
     * Uses the first candidate type that has a size; with no match or no candidates, it returns 0.
     */
    public int getPortCount(CircuitType ... candidate) {
        ConnectionSize cs;
        for(CircuitType ct : candidate) {
            if ((cs = (ConnectionSize) _options.get(ct)) != null) {
                return cs.getPortCount();
            }
        }
        // not found so 0
        return 0;
    }

    public int getLimitedPortCount(CircuitType ... candidate) {
        ConnectionSize cs;
        for(CircuitType ct : candidate) {
            if ((cs = (ConnectionSize) _options.get(ct)) != null) {
                return cs.getPortLimitedCount();
            }
        }
        // not found so 0
        return 0;
    }

    /**
     * Types in both sides are summed by ConnectionSize.sum, which keeps the left value when units
     * or steps differ, and types in only one side are copied. E.g. this {ethernet, tdm} and rhs
     * {tdm, aux} give summed tdm, plus ethernet and aux as they were. The result is always named
     * plainKind.
     */
    public ConnectionSizes sum(ConnectionSizes rhs) {
        List result = new ArrayList();
        Pair p;
        for(CircuitType key : (Set<CircuitType>) this._options.keySet()) {
            if (rhs._options.containsKey(key)) {
                ConnectionSize rhsvalue = (ConnectionSize) rhs._options.get(key);
                ConnectionSize lhsvalue = (ConnectionSize) this._options.get(key);
                p = Pair.create(key, lhsvalue.sum(rhsvalue));
                result.add(p);
            }
        }

        // Each call skips types present in the other map, so no type is added twice.
        addExclusive(rhs._options, this._options, result);
        addExclusive(this._options, rhs._options, result);

        return new ConnectionSizes(CircuitKind.plainKind, (Pair[]) result.toArray(new Pair[0]));
    }

    private static void addExclusive(Map rhs, Map lhs, List result) {
        for(CircuitType key : (Set<CircuitType>) rhs.keySet()) {
            if (!lhs.containsKey(key)) {
                Pair p;
                p = Pair.create(key, rhs.get(key));
                result.add(p);
            }
        }
    }

    /**
     * For each type, the started count (0 if absent) is taken off the port count and floored at 0:
     * 8 ports with 3 started give 5, and 2 with 5 started give 0. Types in startedPorts but not
     * here are ignored, and the values must be Integer.
     */
    public ConnectionSizes subtract(CircuitKind name, Map startedPorts) {
        List result = new ArrayList();

        for(CircuitType key : (Set<CircuitType>) this._options.keySet()) {
            ConnectionSize lhsvalue = (ConnectionSize) this._options.get(key);
            int startedCount = (Integer) MapHelper.getOrDefault(startedPorts,key, CheckBoxSlotSelectorWidget.boxInteger(0));
            Pair p = Pair.create(key, lhsvalue.setPorts(Math.max(0, lhsvalue.getPortCount() - startedCount)));
            result.add(p);
        }

        return new ConnectionSizes(name, (Pair[]) result.toArray(new Pair[0]));
    }

    /**
     * Every type is kept but set to 0 ports; setPorts makes the display 0 unless the old port
     * count was already 0.
     */
    public ConnectionSizes zero(CircuitKind name) {
        List result = new ArrayList();
        Pair p;
        for(CircuitType key : (Set<CircuitType>) this._options.keySet()) {
            ConnectionSize lhsvalue = (ConnectionSize) this._options.get(key);
            p = Pair.create(key, lhsvalue.setPorts(0));
            result.add(p);
        }

        return new ConnectionSizes(name, (Pair[]) result.toArray(new Pair[0]));
    }

    /**
     * Find ConnectionSizes supported, given Connection Info and ConnectionQuery
     * @param info Circuit Connection Info
     * @param query Query for connection sizes of a set of possible sizes
     * @return Connection sizes selected, if any
     */
    public static ConnectionSizes getFor(CircuitConnectable info, List query) {
        // The sub-connectable serves as the kind name and the circuit type's kinds as the
        // candidate types.
        CircuitType[] types = info.getCircuitType().getKinds();
        return getFor(query, info.getSubConnectable(), types);
    }

    /**
     * Find ConnectionSize based upon type, given Connection Info and ConnectionQuery
     * @param info Circuit Connection Info
     * @param query Query for connection sizes of a set of possible sizes
     * @param type Type of connection desired
     * @return Connection size selected, if any
     */
    public static ConnectionSize getSizeFor(CircuitConnectable info, List query, CircuitType type) {
        return getSize(type, getFor(info, query));
    }

    /**
     * Null when no entry matched in getFor.
     */
    private static ConnectionSize getSize(CircuitType type, ConnectionSizes sizes) {
        if (sizes == null) {
            return null;
        }
        return sizes.getSize(type);
    }

    /**
     * Find ConnectionSize based upon type, given a kind and ConnectionQuery
     * @param query Query for connection sizes of a set of possible sizes
     * @param type Type of connection desired
     * @return Connection size selected, if any
     */
    public static ConnectionSize getSizeFor(List query, CircuitKind name,  CircuitType type) {
        return getSize(type, getFor(query, name, type));
    }

    /**
     * Find ConnectionSizes supported, given a kind and ConnectionQuery
     * @param query Query for connection sizes of a set of possible sizes
     * @return Connection Sizes selected, if any
     */
    public static ConnectionSizes getFor(List query, CircuitKind name, CircuitType ... types) {
        // Returns the first entry in list order whose name equals the given kind and that has any
        // of the types; a null query or no match gives null. Entries must be ConnectionSizes.
        if (query != null) {
            Iterator it = query.iterator();
            ConnectionSizes entry;
            while(it.hasNext()) {
                entry = (ConnectionSizes) it.next();
                if (name.equals(entry.getName()) && entry.supportsAny(types)) {
                    return entry;
                }
            }
        }
        return null;
    }

    public int getPortCount(CircuitConnectable info) {
        return getPortCount(info.getCircuitType().getKinds());
    }

    public int getLimitedPortCount(CircuitConnectable info) {
        return getLimitedPortCount(info.getCircuitType().getKinds());
    }

    public List getConnectionTypes() {
        // A new list each call, in HashMap iteration order, which is not defined.
        return new ArrayList( _options.keySet() );
    }

    public ConnectionSizes filterTypes(CircuitType[] filters) {
        return new ConnectionSizes(this, filters);
    }

    /**
     * Takes the first type that has a non-null unit. When no type has one, it defaults to MBPS, as ConnectionSize does.
     */
    public wmt.common.framework.BitRateType getUnitForType(CircuitType ... types) {
        // Return the unit the first non-null type has
        for (CircuitType type : types) {
            ConnectionSize connSize = (ConnectionSize) _options.get(type);
            if ((connSize != null) && (connSize.getUnit() != null)) {
                return connSize.getUnit();
            }
        }
        // None found, fall back to MBPS
        return wmt.common.framework.BitRateType.MBPS;
    }

    public SupportedTraffic getSupportedTypes() {
        // Precedence: TDM with Ethernet, then TDM, Ethernet, then aux; a map holding only wayside
        // gives none.
        if ( this._options.containsKey(CircuitType.tdm) && this._options.containsKey(CircuitType.ethernet)) {
            return SupportedTraffic.ethernetAndTdm;
        }
        else if ( this._options.containsKey(CircuitType.tdm)) {
            return SupportedTraffic.tdm;
        }
        else if ( this._options.containsKey(CircuitType.ethernet)) {
            return SupportedTraffic.ethernet;
        }
        else if ( this._options.containsKey(CircuitType.aux)) {
            return SupportedTraffic.aux;
        }
        else {
            return SupportedTraffic.none;
        }

    }
    public SupportedTraffic getSupportedTypes(wmt.common.framework.CircuitType frameworkType) {
        // For the AUX framework type only the aux key counts; other types fall through to the
        // general rule.
        if (frameworkType == wmt.common.framework.CircuitType.AUX) {
            if ( this._options.containsKey(CircuitType.aux))
                return SupportedTraffic.aux;
            else
                return SupportedTraffic.none;
        }
        return getSupportedTypes();
    }

    public String toString() {
        return "" + _name + ": " + _options;
    }

    /**
     * Listed types get i ports and the rest are copied, and the name is kept. A TreeSet orders by
     * natural ordering, so the given types must be comparable. The list constructor drops entries
     * whose size is null.
     */
    public ConnectionSizes setPortCount(int i, CircuitType [] circuitTypes) {
        List nc = new ArrayList();
        Set types = new TreeSet(Arrays.asList(circuitTypes));
        Iterator it = _options.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry current = (Map.Entry) it.next();
            if (types.contains(current.getKey())) {
                nc.add(Pair.create(current.getKey(), ((ConnectionSize)current.getValue()).setPorts(i)));
            }
            else {
                nc.add(Pair.create(current.getKey(),current.getValue() ));
            }
        }
        return new ConnectionSizes(_name, nc);
    }

    /**
     * Listed types get their port count divided with truncation, e.g. 7 ports by 2 gives 3; b of 0
     * throws ArithmeticException if a listed type is present.
     */
    public ConnectionSizes div(int b, CircuitType... circuitTypes) {
        List nc = new ArrayList();
        Set types = new HashSet(Arrays.asList(circuitTypes));
        Iterator it = _options.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry current = (Map.Entry) it.next();
            ConnectionSize cs = (ConnectionSize) current.getValue();
            if (types.contains(current.getKey())) {
                nc.add(Pair.create(current.getKey(), cs.setPorts(cs.getPortCount() / b)));
            }
            else {
                nc.add(Pair.create(current.getKey(), cs));
            }
        }
        return new ConnectionSizes(_name, nc);
    }

    /**
     * Result order: one group for Ethernet and TDM together, then wayside only when its size is
     * above 0 bps, then aux. Other types are left out.
     */
    public List splitByConnectableType() {
        ArrayList result = new ArrayList();

        if (this.supportsAny(CircuitType.ethernet, CircuitType.tdm)) {
            result.add(new ConnectionSizes(this, CircuitType.ethernet, CircuitType.tdm));
        }
        if (this.supportsAny(CircuitType.wayside)) {
            if (this.getSize(CircuitType.wayside).getSizeBps() > 0) {
                result.add(new ConnectionSizes(this, CircuitType.wayside));
            }
        }
        for(CircuitType t : new CircuitType[]{CircuitType.aux}) {
            if (this.supportsAny(t)) {
                result.add(new ConnectionSizes(this, t));
            }
        }
        return result;
    }


    public static Publisher createLimitToBackplaneSize(Scope context, ConnectionSizes limits) {
        // Wraps fixed limits in a Constant so they go through the same publisher path as changing
        // sizes.
        return createLimitToBackplaneSize(context, new Constant(limits));
    }
    public static Publisher createLimitToBackplaneSize(Scope context, Publisher sizes) {

        // The paired circuit source is used both inside CapacityFilter and as an operand, so
        // changes to either circuits or sizes trigger a recompute.
        Publisher circuits = CircuitSupport.buildPairedSource(context);
        return new OperationExpression(new CapacityFilter(sizes, circuits), circuits, sizes);
    }





}
