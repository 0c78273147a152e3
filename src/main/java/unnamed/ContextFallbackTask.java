/*
 * When every widget is valid and the model holds a state, this asks the rule for the allowed
 * context matching the state's context. If none is allowed, or the allowed one is a ring or
 * protection context whose protection info is not protected, it asks the rule for an allowed root.
 * When such a root exists, the model is replaced with a new state built from that root and the
 * current header map; otherwise nothing changes.
 */
package unnamed;

import java.util.Map;

import wmt.common.framework.ContextId;

final class ContextFallbackTask implements Task {
    private ActionRule contextSource;
    private CircuitPickerPanel controller;

    ContextFallbackTask(CircuitPickerPanel controller, ActionRule source) {
        this.controller = controller;
        contextSource = source;
    }

    public final void execute() {
        if(!controller.widgetSet.allValid()) return;
        ContextState state = (ContextState)controller.modelPublisher.get();
        if(state == null) return;
        ContextId current = contextSource.findAllowed(state.getContextId(), controller.contextSource,
                                       controller.portSource, controller.operandSource);
        ContextId fallback = null;
        if((current == null || (current).isRingOrProt() && !controller.contextSource.getProtectionInfo(current).isProtected2()) && ((fallback = contextSource.findAllowedRoot(controller.contextSource, controller.portSource, controller.operandSource)) != null)) {
            controller.modelPublisher.set(new ContextState(fallback, (Map)controller.headerSource.get()));
        }
    }
}
