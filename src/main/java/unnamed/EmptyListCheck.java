/*
 * Expression function that ignores its argument array and returns, through
 * IncrementOperation.toBoolean, whether the list listSource currently holds has no elements.
 */
package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Check to see whether a list is empty.
 */
final class EmptyListCheck implements ExpressionFunction {
    private Publisher listSource;

    EmptyListCheck(final Publisher listSource) {
        this.listSource = listSource;
    }

    public final Object compute(final Publisher[] array) {
        return IncrementOperation.toBoolean(((List)this.listSource.getValue()).isEmpty());
    }
}
