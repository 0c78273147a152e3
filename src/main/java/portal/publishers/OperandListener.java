package portal.publishers;

import unnamed.Notifiable;

/**
 * Runs an operator node's operation again when one of its operands changes.
 */
final class OperandListener implements Notifiable {

    private final OperatorNode target;

    OperandListener(OperatorNode target) {
        this.target = target;
    }

    public void update() {
        target.updateState();
    }
}
