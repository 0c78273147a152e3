/*
 * On evaluation, reads the current model state and publishes its context, wrapped as a connectable
 * key, to the top view. It then returns, wrapped in a result, the slot that the context source
 * finds for that context and the port source. The publisher arguments are ignored.
 */
package unnamed;

import portal.config.circuits.ConnectableKey;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;

final class ContextLookupPublisher implements ExpressionFunction {
    private CircuitPickerPanel controller;
    ContextLookupPublisher(CircuitPickerPanel controller) {
        this.controller = controller;
    }

    public Object evaluate(Publisher args[]) {
        ContextState state = (ContextState)controller.modelPublisher.get();
        ContextId contextId = state.getContextId();
        controller.topView.publish(new ConnectableKey(contextId));
        ContextId resolved = controller.contextSource.findUnprotectedSlot(contextId, controller.portSource);
        return new ContextResult(resolved);
    }
}
