package unnamed;

import java.util.ArrayList;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Computes the interfaces a route can use: ETH0 and ETH1 followed by the interfaces of the table
 * model's rows (see {@link RouteTablePanel#refreshItems()}).
 */
final class EvaluationTask implements ExpressionFunction {
    private final RouteTablePanel owner;

    EvaluationTask(RouteTablePanel owner) {
        this.owner = owner;
    }

    public final Object evaluate(Publisher[] operands) {
        owner.refreshItems();
        return new ArrayList(owner.items);
    }
}
