package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Combines the values of several publishers into one: the value of the first bound publisher
 * whose value differs from the default, else the default.
 */
public final class FirstMatchCombiner implements ExpressionFunction {

    private final Object defaultValue;

    public FirstMatchCombiner(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final Object evaluate(Publisher[] operands) {
        for (int i = 0; i < operands.length; i++) {
            if (operands[i].isBound() && !Preconditions.equalsNullSafe(defaultValue, operands[i].getValue())) {
                return operands[i].getValue();
            }
        }
        return defaultValue;
    }
}
