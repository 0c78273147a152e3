package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * Boolean publishers built from conditions on other publishers.
 */
public final class Conditions {
    private Conditions() {
    }

    /** True while every source holds the expected value. */
    public static Publisher matching(final Object expected, Publisher[] sources) {
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                for (int i = 0; i < operands.length; i++) {
                    if (!Preconditions.equalsNullSafe(expected, operands[i].getValue())) {
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }
        }, sources);
    }
}
