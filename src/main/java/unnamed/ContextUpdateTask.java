/*
 * Publishes a ContextState for the key's context, with the module type looked up in the owner's
 * headerSource map, then refreshes the owner's scroll widget; headerSource is the one operand
 * declared.
 */
package unnamed;

import java.util.Map;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

final class ContextUpdateTask implements portal.publishers.RunnableOperands {

    private final portal.config.circuits.ConnectableKey context;
    private CircuitPickerPanel owner;

    ContextUpdateTask(final CircuitPickerPanel panel, final portal.config.circuits.ConnectableKey key) {
        owner = panel;
        context = key;
    }

    public final portal.publishers.Operand[] getOperands() {
        return new portal.publishers.Operand[]{owner.headerSource};
    }

    public final void run() {
        final ContextId contextId = context.getContextId();
        // A context missing from the map gives a null module type.
        owner.modelPublisher.setValue(new ContextState(contextId, (ModuleType) ((Map) owner.headerSource.getValue()).get(contextId)));
        owner.scrollWidget.refresh();
    }
}
