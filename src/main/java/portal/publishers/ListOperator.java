package portal.publishers;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a list of publishers, as a list in the same order.
 */
final class ListOperator implements ExpressionFunction {

    private final List publishers;

    ListOperator(List publishers) {
        this.publishers = publishers;
    }

    public Object evaluate(Publisher[] operands) {
        List values = new ArrayList(publishers.size());
        for (int i = 0; i < publishers.size(); i++) {
            values.add(((Publisher) publishers.get(i)).getValue());
        }
        return values;
    }
}
