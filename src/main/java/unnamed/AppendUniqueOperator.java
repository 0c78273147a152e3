package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

/**
 * The values of a first publisher as a list, with the value of a second publisher added at the
 * end when the list does not hold it yet; while the second has no value, a default is added
 * instead.
 */
final class AppendUniqueOperator extends OperationExpression {

    AppendUniqueOperator(Publisher values, Publisher value, Object fallback) {
        super(values, value, new Append(fallback));
    }

    private static final class Append implements ExpressionFunction {
        private final Object fallback;

        Append(Object fallback) {
            this.fallback = fallback;
        }

        public final Object evaluate(Publisher[] operands) {
            final List result = new ArrayList();
            final Object values = operands[0].hasValue() ? operands[0].getValue() : null;
            if (values instanceof Collection) {
                result.addAll((Collection) values);
            } else if (values != null) {
                result.add(values);
            }
            final Object value = operands[1].hasValue() ? operands[1].getValue() : fallback;
            if (!result.contains(value)) {
                result.add(value);
            }
            return result;
        }
    }
}
