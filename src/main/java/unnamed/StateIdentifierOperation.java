package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The identifier text of a component: the index of its context, empty while the component is
 * not known or its context has no index.
 */
final class StateIdentifierOperation implements ExpressionFunction {

    private final IdentifierLabelPanel owner;
    private final Publisher state;
    private final Publisher alarmState;
    private final Publisher selectionState;

    StateIdentifierOperation(IdentifierLabelPanel owner, Publisher state, Publisher alarmState, Publisher selectionState) {
        this.owner = owner;
        this.state = state;
        this.alarmState = alarmState;
        this.selectionState = selectionState;
    }

    public final Object evaluate(Publisher[] operands) {
        if (!state.isBound() || state.getValue() == null) {
            return "";
        }
        int index = ((ComponentDescriptor) state.getValue()).getContextId().getIndex();
        return index > 0 ? String.valueOf(index) : "";
    }
}
