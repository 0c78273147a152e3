package unnamed;

import portal.publishers.Expression;
import portal.publishers.Publisher;

/**
 * The display expression of a module: the statuses its status source publishes, as they are.
 */
final class StatusPredicate implements Expression {

    public Object resolve(final Object framework, final Publisher source) {
        return source;
    }
}
