package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitSupport;
import portal.publishers.BundleTable;
import portal.publishers.Operand;
import portal.publishers.RunnableOperands;
import wmt.common.framework.ContextId;

/**
 * Operation that applies the pending state of the channels and removes the
 * circuits that belong to the affected channels.
 */
public final class ChannelStateApplier implements RunnableOperands {

    /** Set of basic channel state. */
    private final ChannelSet channels;

    /** The circuit table. */
    private final BundleTable circuits;

    /** Protection pairs of the scope. */
    private final ProtectionPairManager protectionPairs;

    /** List of modules to notify. */
    private Notifier[] notifiers;

    /** Scope used to look up the devices. */
    private final Scope scope;

    /**
     * Constructor.
     * 
     * @param scope
     *            Scope in which the channels, circuits and modules are looked
     *            up.
     */
    public ChannelStateApplier(Scope scope) {

        this.scope = scope;
        // The shared channel set, circuit table and protection pairs are looked up once for this
        // scope and reused on every run.
        channels = ChannelSet.getInstance(scope);
        circuits = CircuitSupport.fetchCircuits(scope);
        protectionPairs = ProtectionPairManager.getInstance(scope);
        // The modules are created against the terminal framework of the scope, not the scope
        // itself.
        notifiers = CircuitModule.createModules(scope.withFramework(ContextId.TERMINAL));
    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.RunnableOperands#getOperands()
     */
    public final Operand[] getOperands() {
        // Every module is an operand too, so the operation reruns when any module changes.
        List paths = new ArrayList(Arrays.asList(new Operand[] { channels, circuits, protectionPairs }));
        paths.addAll(Arrays.asList(notifiers));
        return (Operand[]) paths.toArray(new Operand[0]);
    }

    /*
     * (non-Javadoc)
     * 
     * @see portal.publishers.RunnableOperands#run()
     */
    public final void run() {
        // The active channels are read when the operation runs, not at construction.
        process(channels, circuits, channels.getActiveTypes(), protectionPairs, notifiers, scope);
    }

    /**
     * Applies the pending state of each slot channel and removes the circuits
     * of the affected channels.
     * 
     * @param channels
     *            Set of basic state.
     * @param circuits
     *            The circuit table.
     * @param activeDevices
     *            The channels to check.
     * @param allProtectionPairs
     *            The protection entries in the scope.
     * @param components
     *            The modules to notify.
     * @param scope
     *            The scope.
     */
    public static void process(ChannelSet channels, BundleTable circuits, List activeDevices, ProtectionPairManager allProtectionPairs,
            Notifier[] components, Scope scope) {
        Set channelsToRemove = new HashSet();
        Set virtualChannels = new HashSet();

        // Build a list of channels that should be removed.
        for (Iterator it = activeDevices.iterator(); it.hasNext();) {
            final ContextId channelId = (ContextId) it.next();
            // Only slot channels are examined; all others are skipped.
            if (!channelId.isSlot()) {
                continue;
            }
            DeviceStatusView view = channels.getChannelState(channelId);
            // Channels that are all clear are left untouched, with no state applied and no
            // circuits removed.
            if (!view.isAllClear()) {
                // The port type is read before applyPortState; an unspecified type here means a
                // protected parent may need removal.
                if (view.getPortType() == ModuleHardwareType.UNSPECIFIED) {
                    ProtectionInfo info = allProtectionPairs.getProtectionInfoByChild2(channelId);
                    // Modules are notified about the protection before any circuit is removed,
                    // while the pair is still known.
                    if (info.isProtected2()) {
                        for (int i = 0, l = components.length; i < l; i++) {
                            Notifier iLinkWatcher = components[i];
                            iLinkWatcher.notifyFour(info.getContext(), info.getSourceProtection(), info
                                    .getDestinationProtection(), channelId);
                        }
                        // The protection context is removed together with the channel itself.
                        channelsToRemove.add(info.getContext());
                    }
                } else {
                    // Channels that keep a port type only contribute their node to the warning
                    // shown later.
                    virtualChannels.add(view.getNode());
                }
                // Applying the pending state can change the port type, so the check below sees the
                // new value.
                view.applyPortState();

                if (view.getPortType() == ModuleHardwareType.UNSPECIFIED) {
                    // Removed only if the type is still unspecified after applying the pending
                    // state.
                    channelsToRemove.add(channelId);
                }
            }
        }

        // Remove the associated circuits
        removeMatching(circuits, channelsToRemove, components);

        SlotOperationProgress ioManager = new SlotOperationProgress(channels, virtualChannels, scope);
        // The warning covers the virtual channels collected above.
        ioManager.showWarning();
    }

    /**
     * Removes every row of the table whose connectors belong to one of the
     * given channels and notifies the modules of each channel.
     * 
     * @param circuits
     *            The set of circuits.
     * @param channelsToRemove
     *            The channels to remove.
     * @param components
     *            The modules to notify.
     */
    private static void removeMatching(BundleTable circuits, Set channelsToRemove, Notifier[] components) {
        // Iterates from the last row down so removing a row does not shift rows still to be
        // visited.
        for (int i = circuits.getRowCount() - 1; i >= 0; i--) {
            for (int connectable = 0, l = CircuitSupport.connectors.length; connectable < l; connectable++) {
                CircuitConnectable iCircuitConnectable = (CircuitConnectable) circuits.getValue(i,
                        CircuitSupport.connectors[connectable].primary);
                if (channelsToRemove.contains(iCircuitConnectable.getContextId())) {
                    // One matching connector is enough; break avoids reading a row that is already
                    // removed.
                    circuits.removeRow(i);
                    break;
                }
            }
        }

        // Notify the listeners of these objects of the events.
        for (int i = 0, l = components.length; i < l; i++) {
            Notifier listener = components[i];
            for (Iterator it = channelsToRemove.iterator(); it.hasNext();) {
                ContextId channelId = (ContextId) it.next();
                // Every module is told about every removed channel, even when no row matched.
                listener.notifyOne(channelId);
            }
        }
    }
}
