package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.Attribute;
import portal.publishers.Diagnostics;
import portal.publishers.ExpressionFunction;
import portal.publishers.FlagPublisher;
import portal.publishers.MappedTable;
import portal.publishers.Operand;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;
import wmt.common.framework.ContextId;
import wmt.common.framework.ProtectionType;

/**
 * The protection pairings of one device: for each protection or ring context, its protection
 * type and the two contexts it protects. One instance is kept per device (see
 * {@link #getInstance}).
 * <p>
 * The pairings are read from the device's protection table, one row per protection context;
 * each {@link ProtectionInfo} reads and writes its row of that table. As an operand, the
 * manager is bound once the table is loaded and tells its listeners when the pairings change.
 */
public final class ProtectionPairManager implements Operand {

    /** Column: the protection context of the row. */
    public static final ObjectDef protContextProperty = lookup("PROTECTION_CONTEXT", (byte) 2);

    /** Column: the protection type ({@link ProtectionType}). */
    public static final ObjectDef typeProperty = ObjectDefinitions.getInstance().lookup(ProtectionType.FACTORY, "PROTECTION");

    /** Column: the source context of the pair. */
    public static final ObjectDef gwProperty = lookup("PROTECTION_SOURCE", (byte) 2);

    /** Column: the destination context of the pair. */
    public static final ObjectDef mzProperty = lookup("PROTECTION_DESTINATION", (byte) 2);

    /** Column: the value set for the source side ({@link Decimal}). */
    public static final ObjectDef ringProtectionType = lookup("PROTECTION_SOURCE_VALUE", (byte) 2);

    /** Column: the value set for the destination side ({@link Decimal}). */
    public static final ObjectDef linearProtectionType = lookup("PROTECTION_DESTINATION_VALUE", (byte) 2);

    /** Column: the description of the pair. */
    public static final ObjectDef defaultProtectionType = lookup("PROTECTION_DESCRIPTION", (byte) 20);

    /** Column: the name of the source side. */
    public static final ObjectDef unitProtectionType = lookup("PROTECTION_SOURCE_NAME", (byte) 20);

    /** Column: the name of the destination side. */
    public static final ObjectDef pairedProtectionType = lookup("PROTECTION_DESTINATION_NAME", (byte) 20);

    /** The context column, under the name the table readers use. */
    public static final Attribute CONTEXT_COLUMN = protContextProperty;

    /** The type column, under the name the table readers use. */
    public static final Attribute TYPE_COLUMN = typeProperty;

    /** Key of the instance stored per device; as a selector it gives the pairings of a scope. */
    private static final ValueSelector KEY = new PairingsSelector();

    /** The device's protection table. */
    final ParameterSet publisher;

    /** The table as the pairings read and write it: the value columns with one decimal. */
    final MappedTable values;

    /** The pairings: a map of protection context to {@link ProtectionInfo}; no value while not loaded. */
    final FlagPublisher pairings = new FlagPublisher();

    /** The unit protection type, first taken from the device, then as set. */
    private final FlagPublisher unitProtection = new FlagPublisher(ProtectionType.NON_PROTECTED);

    private ProtectionPairManager(Scope device) {
        publisher = device.getParameters(new ObjectDef[] {protContextProperty, typeProperty, gwProperty,
            mzProperty, ringProtectionType, linearProtectionType, defaultProtectionType, unitProtectionType,
            pairedProtectionType});
        // The device holds the values in tenths (an INTEGER, as the TX power TxPowerPublishers
        // shifts one decimal), the pairings give them with one decimal (the loss spinners' 0.0).
        values = new MappedTable(publisher);
        values.mapColumn(ringProtectionType, ringProtectionType, new ScaleConverter(10));
        values.mapColumn(linearProtectionType, linearProtectionType, new ScaleConverter(10));
        ModelUpdater updater = new ModelUpdater(this);
        publisher.addListener(updater);
        // The table is filled on the event thread and is bound before its rows are in
        // (RadioTableListener): it is read there, whole, also when this is made on the start thread.
        wmt.common.gui.utilities.ComponentUtils.runOnEventDispatchThread(updater::update);
    }

    private static ObjectDef lookup(String name, byte type) {
        return ObjectDefinitions.getInstance().lookup(name, type);
    }

    /**
     * Returns the manager of the device of a scope, creating it on first use.
     *
     * @param scope         Any scope of the device.
     * @return The device's manager.
     */
    public static ProtectionPairManager getInstance(Scope scope) {
        Scope device = scope.getDefaultScope();
        ProtectionPairManager manager = (ProtectionPairManager) device.getStored(KEY);
        if (manager == null) {
            manager = (ProtectionPairManager) device.getOrStore(new ProtectionPairManager(device), KEY);
        }
        return manager;
    }

    /**
     * Records the unit protection of the first pairings read from the device.
     *
     * @param model         The manager.
     * @param map           The pairings, by protection context.
     */
    static void applyInitialPairings(ProtectionPairManager model, Map map) {
        ProtectionInfo unit = (ProtectionInfo) map.get(ContextId.PROT0);
        if (unit != null && unit.getProtectionLevel().isUnitProtection()) {
            model.unitProtection.setValue(unit.getProtectionLevel());
        }
    }

    /**
     * Returns the pairing of a protection context.
     *
     * @param context       The protection or ring context.
     * @return Its pairing, or an unprotected placeholder when the context has none.
     */
    public ProtectionInfo getProtectionInfo(ContextId context) {
        ProtectionInfo info = (ProtectionInfo) getPairings().get(context);
        return info != null ? info : new ProtectionInfo(null);
    }

    /**
     * Returns the pairing of a protection context; same as {@link #getProtectionInfo}.
     */
    public ProtectionInfo getProtectionInfo2(ContextId context) {
        return getProtectionInfo(context);
    }

    /**
     * Returns the pairing that protects a context, that is, the one with the context as its source
     * or destination.
     *
     * @param child         The protected context.
     * @return The pairing, or an unprotected placeholder when nothing protects the context.
     */
    public ProtectionInfo getProtectionInfoByChild2(ContextId child) {
        for (Iterator i = getPairings().values().iterator(); i.hasNext();) {
            ProtectionInfo info = (ProtectionInfo) i.next();
            if (info.isProtectedBy(child)) {
                return info;
            }
        }
        return new ProtectionInfo(null);
    }

    /**
     * Follows the pairings up from a context to the outermost context that nothing protects.
     * Two contexts with the same result belong to the same protection tree.
     *
     * @param path          The context to start from.
     * @param channels      The channels of the device.
     * @return The outermost unprotected context (the context itself when it is not protected).
     */
    public ContextId findUnprotectedSlot(ContextId path, ChannelSet channels) {
        ContextId current = path;
        ProtectionInfo info;
        int depth = getPairings().size();
        // Each step moves to another pairing, so a cycle in bad data stops after all were visited.
        while ((info = getProtectionInfoByChild2(current)).isProtected2() && depth-- >= 0) {
            current = info.getContext();
        }
        return current;
    }

    /**
     * Pairs two contexts under a free protection context of the right kind (ring or protection).
     * When the first context is itself a protection context, it is paired again instead.
     *
     * @param oldState      The context to protect (or the protection context to change).
     * @param primaryState  The context to pair it with.
     * @param protection    The protection type.
     * @return The protection context used, or <code>null</code> when none is free.
     */
    public ContextId addPairing(ContextId oldState, ContextId primaryState, ProtectionType protection) {
        ContextId target = null;
        if (oldState.isRingOrProt()) {
            target = oldState;
        } else {
            ContextId[] candidates = ContextId.protectionContexts(protection);
            for (int i = 0; i < candidates.length && target == null; i++) {
                ProtectionInfo info = (ProtectionInfo) getPairings().get(candidates[i]);
                if (info != null && !info.isProtected2()) {
                    target = candidates[i];
                }
            }
        }
        if (target == null) {
            return null;
        }
        getProtectionInfo(target).setPairing(oldState, primaryState, protection);
        return target;
    }

    /**
     * Tells whether two contexts belong to one pairing: one protects the other, or one pairing
     * protects both.
     *
     * @param first         One context.
     * @param second        The other context.
     * @return <code>true</code> if they are paired.
     */
    public boolean isPairedWith(ContextId first, ContextId second) {
        if (getProtectionInfo(first).isProtectedBy(second) || getProtectionInfo(second).isProtectedBy(first)) {
            return true;
        }
        for (Iterator i = getPairings().values().iterator(); i.hasNext();) {
            ProtectionInfo info = (ProtectionInfo) i.next();
            if (info.isProtectedBy(first) && info.isProtectedBy(second)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the pairing of a protection context: it becomes unprotected.
     *
     * @param context       The protection or ring context.
     */
    public void removePairing(ContextId context) {
        ProtectionInfo info = (ProtectionInfo) getPairings().get(context);
        if (info != null) {
            info.clearProtection();
        }
    }

    /** @return The publisher of the pairings map, by protection context. */
    public Publisher getPublisher() {
        return pairings;
    }

    /** @return <code>true</code> once the pairings are loaded; same as {@link #isBound}. */
    public boolean isDirty() {
        return isBound();
    }

    /**
     * Returns the pairings that protect something, with a type that is not a unit protection (the
     * device's free protection contexts are not pairings).
     *
     * @return A new collection of {@link ProtectionInfo}.
     */
    public Collection getNonUnitProtections() {
        List result = new ArrayList();
        for (Iterator i = getPairings().values().iterator(); i.hasNext();) {
            ProtectionInfo info = (ProtectionInfo) i.next();
            if (info.isProtected2() && !info.getProtectionLevel().isUnitProtection()) {
                result.add(info);
            }
        }
        return result;
    }

    /** @return The unit protection type of the device. */
    public ProtectionType getUnitProtection() {
        return (ProtectionType) unitProtection.getValue();
    }

    /**
     * Sets the unit protection type, also in the device's unit protection row.
     *
     * @param type          The new type.
     */
    public void setUnitProtection(ProtectionType type) {
        unitProtection.setValue(type);
        ProtectionInfo unit = (ProtectionInfo) getPairings().get(ContextId.PROT0);
        if (unit != null) {
            unit.setProtection(type);
        }
    }

    /** Returns the current pairings; empty while not loaded. */
    private Map getPairings() {
        Map map = (Map) pairings.getValue();
        return map != null ? map : Collections.EMPTY_MAP;
    }

    /**
     * Returns a publisher of the protection type of the pairing that the scope's framework is part
     * of: the type of the pairing that protects it, or of its own pairing for a protection
     * context.
     *
     * @param scope         The scope of a context.
     * @return The publisher of the {@link ProtectionType}; NON_PROTECTED when unpaired.
     */
    public static Publisher getPairingsPublisher(Scope scope) {
        return new OperationExpression(new PairingType(getInstance(scope), scope.getFramework()),
            new Operand[] {getInstance(scope)});
    }

    /**
     * Returns a publisher of the pairing of the scope's framework.
     *
     * @param scope         The scope of a protection or ring context.
     * @return The publisher of its {@link ProtectionInfo}.
     */
    public static Publisher getProtectionPublisher(Scope scope) {
        return new OperationExpression(new ProtectionLookup(getInstance(scope), scope.getFramework()),
            new Operand[] {getInstance(scope)});
    }

    /**
     * Returns a publisher of the contexts that the scope's framework protects: its source and
     * destination while it is protected, else none.
     *
     * @param scope         The scope of a protection or ring context.
     * @return The publisher of a list of {@link ContextId}.
     */
    public static Publisher getProtectedPublisher(Scope scope) {
        return new OperationExpression(new ProtectedContexts(getInstance(scope), scope.getFramework()),
            new Operand[] {getInstance(scope)});
    }

    /**
     * Returns the protection table of a device, with the {@link #protContextProperty} column.
     *
     * @param scope         Any scope of the device.
     * @return The table.
     */
    public static ParameterSet buildPublisherFromContext(Scope scope) {
        return getInstance(scope).publisher;
    }

    public boolean isBound() {
        return pairings.hasValue();
    }

    public boolean isReadOnly() {
        return publisher.isReadOnly();
    }

    public Diagnostics getState() {
        return publisher.getState();
    }

    public void addListener(Notifiable listener) {
        pairings.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        pairings.removeListener(listener);
    }

    public boolean hasListeners() {
        return pairings.hasListeners();
    }

    /** Gives the pairings of a scope's device. */
    private static final class PairingsSelector implements ValueSelector {
        public Publisher publisherFor(Scope scope) {
            return getInstance(scope).pairings;
        }
    }

    /** Computes the protection type of the pairing a context is part of. */
    private static final class PairingType implements ExpressionFunction {
        private final ProtectionPairManager manager;
        private final ContextId context;

        PairingType(ProtectionPairManager manager, ContextId context) {
            this.manager = manager;
            this.context = context;
        }

        public Object evaluate(Publisher[] operands) {
            ProtectionInfo info = context.isRingOrProt() ? manager.getProtectionInfo(context)
                : manager.getProtectionInfoByChild2(context);
            return info.getProtectionLevel();
        }
    }

    /** Computes the pairing of one context. */
    private static final class ProtectionLookup implements ExpressionFunction {
        private final ProtectionPairManager manager;
        private final ContextId context;

        ProtectionLookup(ProtectionPairManager manager, ContextId context) {
            this.manager = manager;
            this.context = context;
        }

        public Object evaluate(Publisher[] operands) {
            return manager.getProtectionInfo(context);
        }
    }

    /** Computes the contexts that one context protects. */
    private static final class ProtectedContexts implements ExpressionFunction {
        private final ProtectionPairManager manager;
        private final ContextId context;

        ProtectedContexts(ProtectionPairManager manager, ContextId context) {
            this.manager = manager;
            this.context = context;
        }

        public Object evaluate(Publisher[] operands) {
            ProtectionInfo info = manager.getProtectionInfo(context);
            List result = new ArrayList();
            if (info.isProtected2()) {
                result.add(info.getSourceProtection());
                result.add(info.getDestinationProtection());
            }
            return result;
        }
    }
}
