package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * Gives the opposite of the Boolean its first operand holds.
 */
public final class BooleanNegation implements ExpressionFunction {

    /** @return a publisher of the opposite of the source's Boolean value */
    public static Publisher negate(Publisher source) {
        return new OperationExpression(new BooleanNegation(), source);
    }

    public final Object evaluate(Publisher[] operands) {
        return Booleans.valueOf(!((Boolean) operands[0].getValue()).booleanValue());
    }
}
