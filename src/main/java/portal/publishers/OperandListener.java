package portal.publishers;

import unnamed.Callback2;

/**
 * Runs an operator node's operation again when one of its operands changes.
 */
final class OperandListener implements Callback2 {

    private final OperatorNode target;

    OperandListener(OperatorNode target) {
        this.target = target;
    }

    public void update() {
        target.updateState();
    }
}
