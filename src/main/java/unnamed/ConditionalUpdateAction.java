/*
 * Selection handler that, when a gate, an updater and an optional limit are all in a usable state,
 * asks the owning ActionRule for an allowed context. It then registers the item listener for an
 * ETHERNET_TDM plain-kind circuit in that context. The register step is skipped when the gate
 * already pairs the target's context with the allowed one.
 */
package unnamed;

import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitKind;
import portal.publishers.Operand;
import wmt.common.framework.CircuitType;
import wmt.common.framework.ContextId;

final class ConditionalUpdateAction implements SelectionHandler {
    private final ActionRule owner;
    private final ProtectionPairManager gate;
    private final ChannelSet updater;
    private final Operand limit;

    ConditionalUpdateAction(ActionRule actionRule2, Operand operand, ProtectionPairManager gateManager, ChannelSet channelSet) {
        this.owner = actionRule2;
        this.limit = operand;
        this.gate = gateManager;
        this.updater = channelSet;
    }

    @Override
    public final void handleSelection(ObserverRegistry observerRegistry, ItemStateListener itemStateListener, FrameworkNode frameworkNode, CircuitType circuitType, FrameworkNode targetNode) {
        ContextId contextId;
        // All three checks must pass. A null limit counts as available, so the limit only
        // restricts when one was supplied.
        if (this.gate.isDirty() && this.updater.isReady() && (this.limit == null || this.limit.isAvailable())) {
            // Only the target node's type is read; the other FrameworkNode and the CircuitType
            // parameters do not affect the outcome.
            contextId = targetNode.getType();
            ContextId contextId2 = this.owner.findAllowed(contextId, this.gate, this.updater, this.limit);
            // Returns early when the target and allowed contexts are already paired, so no
            // listener is registered.
            if (this.gate.isPairedWith(contextId, contextId2)) {
                return;
            }
            observerRegistry.register(new ConnectableKey(contextId2, CircuitType.ETHERNET_TDM, CircuitKind.plainKind), itemStateListener);
        }
    }

    /**
     * Does nothing, so only handleSelection ever registers listeners.
     */
    @Override
    public final void handleSelectionOf(ObserverRegistry observerRegistry, CircuitItemHost itemSource, FrameworkNode frameworkNode, CircuitType circuitType, CircuitKind circuitKind) {
    }
}
