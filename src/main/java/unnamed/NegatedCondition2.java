package unnamed;

/**
 * Returns the opposite of the wrapped hook's result.
 */
final class NegatedCondition2 implements StateCheck {
    private StateCheck condition;

    NegatedCondition2(StateCheck condition) {
        this.condition = condition;
    }

    public final boolean evaluate() {
        if (!this.condition.evaluate()) {
            return true;
        } else {
            return false;
        }
    }
}
