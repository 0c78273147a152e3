/*
 * StateCheck that evaluates the wrapped check on every call and returns the opposite result.
 */
package unnamed;

final class NegatedHook implements StateCheck {
    private StateCheck condition;

    NegatedHook(StateCheck condition) {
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
