package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * True while every operand holds true; an operand holding anything else (null included) makes it
 * false.
 */
public final class AndOperator implements ExpressionFunction
{
    /**
     * @return A publisher of the AND of the two publishers.
     */
    public static Publisher and(final Publisher first, final Publisher second) {
        return new OperationExpression(new AndOperator(), first, second);
    }

    public static Publisher andPair(final Publisher first, final Publisher second) {
        return and(first, second);
    }

    public static Publisher of(final Publisher first, final Publisher second) {
        return and(first, second);
    }

    /**
     * @return A publisher of the AND of all the publishers; true when there are none.
     */
    public static Publisher allOf(final Publisher[] publishers) {
        return new OperationExpression(new AndOperator(), publishers);
    }

    public final Object evaluate(final Publisher[] operands) {
        for (int i = 0; i < operands.length; i++) {
            if (!Boolean.TRUE.equals(operands[i].getValue())) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
