package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.config.circuits.CircuitConfig;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitProviders;
import portal.config.circuits.NameMapper;
import portal.publishers.BundleTable;
import portal.publishers.Constant;
import portal.publishers.ConvertedPublisher;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * The publishers the circuit views read for one context (slot): its logical module type, its
 * protection, its name and its circuit sizes, plus maps of the circuits that end at it. One model
 * is kept per scope.
 */
public final class CircuitViewModel {
    /**
     * Physical module types that stand for another logical type when they are not plainly
     * protected; types without an entry keep their own type.
     */
    public static final Map typeMap = new HashMap();

    private static final ValueSelector instanceKey = new ValueSelector() {
        public Publisher publisherFor(Scope scope) {
            return null;
        }
    };

    /** The logical module type of the context. */
    final Publisher primary;
    /** The protection type of the context. */
    final Publisher portalState;
    /** Wraps the context's list of connection sizes (see {@code getSource()}). */
    final ConvertedPublisher circuitState;

    private final Publisher rootType;
    private final Publisher group;
    private final Publisher status;
    private final Publisher output;
    private final Publisher names;
    private final Publisher channelIds;
    private final Publisher channelCircuits;
    private final Publisher events;

    private CircuitViewModel(Scope scope) {
        final ContextId id = scope.getFramework();
        final ProtectionPairManager protection = ProtectionPairManager.getInstance(scope);
        final ChannelSet channels = ChannelSet.getInstance(scope);
        final Publisher channelState = channels.getSelectionPublisher();
        primary = new OperationExpression(new LogicalTypeAsserter(id, protection, channels), protection, channelState);
        rootType = new OperationExpression(new LogicalTypeSupplier(id, protection, channels), protection, channelState);
        portalState = ProtectionPairManager.getPairingsPublisher(scope);
        circuitState = new ConvertedPublisher(CircuitConfig.forContext(scope).getScalars(), null);
        output = new OperationExpression(new CircuitSupportCollector(this), circuitState.getSource());
        group = new Constant(scope.getContext().getName());
        status = new OperationExpression(new TypeLabel(), primary);
        names = NameMapper.create(scope);
        final BundleTable circuits = CircuitProviders.buildCircuitProvider(scope);
        channelIds = new OperationExpression(new CircuitMap(circuits, id, false), circuits);
        channelCircuits = new OperationExpression(new CircuitMap(circuits, id, true), circuits);
        events = new OperationExpression(new CircuitFlags(circuits, id), circuits);
    }

    /** The model of the scope's context, built once per scope. */
    public static CircuitViewModel forContext(Scope scope) {
        final CircuitViewModel stored = (CircuitViewModel) scope.getStored(instanceKey);
        if (stored != null) {
            return stored;
        }
        return (CircuitViewModel) scope.getOrStore(new CircuitViewModel(scope), instanceKey);
    }

    /** Same as {@link #forContext}. */
    public static CircuitViewModel of(Scope scope) {
        return forContext(scope);
    }

    /** The logical module type the scope's settings are bound to. */
    public static Publisher buildBinding(Scope scope) {
        return forContext(scope).getPrimary();
    }

    /** The module type fitted in the outermost unprotected slot above the context. */
    public static ModuleType resolveRootType(ContextId id, ProtectionPairManager protection, ChannelSet channels) {
        final ContextId root = protection.findUnprotectedSlot(id, channels);
        return channels.getChannelState(root == null ? id : root).getPrimaryAlarmSet();
    }

    /**
     * The logical type of the context: a protection context takes the type of the slot it
     * protects, any other context the type fitted in it.
     */
    public static ModuleType resolveType(ContextId id, ProtectionPairManager protection, ChannelSet channels) {
        final ProtectionInfo info = protection.getProtectionInfo(id);
        final ContextId source = info.getSourceProtection();
        // A context no pairing holds has the invalid context as its source.
        final ModuleType type = channels.getChannelState(source == null || source == ContextId.INVALID ? id : source).getPrimaryAlarmSet();
        final ModuleType mapped = (ModuleType) typeMap.get(type);
        return mapped == null ? type : mapped;
    }

    public final Publisher getPrimary() {
        return primary;
    }

    /** The type of the outermost unprotected slot. */
    public final Publisher getSecondary() {
        return rootType;
    }

    public final Publisher getPrimaryPublisher() {
        return primary;
    }

    public final Publisher getSecondaryPublisher() {
        return rootType;
    }

    public final Publisher getTertiaryPublisher() {
        return portalState;
    }

    /** The product (logical module type) of the context. */
    public final Publisher getPublisher() {
        return primary;
    }

    /** The context's protection type. */
    public final Publisher getLabelPublisher() {
        return portalState;
    }

    /** The context's name. */
    public final Publisher getGroup() {
        return group;
    }

    public final Publisher getCircuitName() {
        return group;
    }

    /** The name of the context's module type. */
    public final Publisher getStatusPublisher() {
        return status;
    }

    /** The context's list of connection sizes. */
    public final Publisher getCircuitDetails() {
        return circuitState.getSource();
    }

    /** The context's list of connection sizes; writable. */
    public final Publisher getCircuitStatus() {
        return circuitState.getSource();
    }

    /** The framework circuit types the context's connections support. */
    public final Publisher getOutputPublisher() {
        return output;
    }

    /** The names of the context's channels. */
    public final Publisher getRefPublisher() {
        return names;
    }

    /** For each channel, the first start index of its Ethernet/TDM circuits. */
    public final Publisher getStatePublisher() {
        return channelIds;
    }

    /** For each channel, the start indexes of all its circuits. */
    public final Publisher getTotalPublisher() {
        return channelCircuits;
    }

    /** For each circuit start index at this context, whether it is an Ethernet/TDM circuit. */
    public final Publisher getEventPublisher() {
        return events;
    }

    /** Gives the label of a module type. */
    private static final class TypeLabel implements ExpressionFunction {
        public Object evaluate(Publisher[] operands) {
            final ModuleType type = (ModuleType) operands[0].getValue();
            return type == null ? "" : type.getLabel();
        }
    }

    /** Maps the plain channel of the context to the start indexes of its circuits. */
    private static final class CircuitMap implements ExpressionFunction {
        private final BundleTable circuits;
        private final ContextId context;
        private final boolean all;

        CircuitMap(BundleTable circuits, ContextId context, boolean all) {
            this.circuits = circuits;
            this.context = context;
            this.all = all;
        }

        public Object evaluate(Publisher[] operands) {
            final Map map = new HashMap();
            final List indexes = new ArrayList();
            for (int row = 0; row < circuits.getRowCount(); row++) {
                final boolean ethernetTdm = circuits.getValue(row, CircuitProviders.CONTEXT_ANY) == CircuitType.ETHERNET_TDM;
                if (endsHere(circuits, row, context) && (all || ethernetTdm)) {
                    indexes.add(Long.valueOf(startHere(circuits, row, context)));
                }
            }
            if (!indexes.isEmpty()) {
                map.put(CircuitKind.plainKind, all ? (Object) indexes : indexes.get(0));
            }
            return map;
        }
    }

    /** Flags each circuit start index at the context by whether the circuit is Ethernet/TDM. */
    private static final class CircuitFlags implements ExpressionFunction {
        private final BundleTable circuits;
        private final ContextId context;

        CircuitFlags(BundleTable circuits, ContextId context) {
            this.circuits = circuits;
            this.context = context;
        }

        public Object evaluate(Publisher[] operands) {
            final Map map = new HashMap();
            for (int row = 0; row < circuits.getRowCount(); row++) {
                if (endsHere(circuits, row, context)) {
                    map.put(Long.valueOf(startHere(circuits, row, context)),
                            Boolean.valueOf(circuits.getValue(row, CircuitProviders.CONTEXT_ANY) == CircuitType.ETHERNET_TDM));
                }
            }
            return map;
        }
    }

    /**
     * The first port of the circuit's end in the context (the circuit table has no start index
     * column of its own: it read Definitions.startIndex, which gave null).
     */
    static long startHere(BundleTable circuits, int row, ContextId context) {
        final int end = context.equals(circuits.getValue(row, CircuitProviders.CONTEXT_PRIMARY)) ? 0 : 1;
        return ((Decimal) circuits.getValue(row, CircuitProviders.CONFIGS[end].thirdColumn)).longValue();
    }

    static boolean endsHere(BundleTable circuits, int row, ContextId context) {
        return context.equals(circuits.getValue(row, CircuitProviders.CONTEXT_PRIMARY))
                || context.equals(circuits.getValue(row, CircuitProviders.CONTEXT_SECONDARY));
    }
}
