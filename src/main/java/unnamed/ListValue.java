/*
 * An expression function that wraps the list currently held by its source publisher in a new
 * OidFilter on each evaluation.
 */
package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ListValue implements ExpressionFunction {

    private Publisher source;

    ListValue(AlarmHistoryPanel owner, Publisher source) {
        this.source = source;
    }

    public final Object evaluate(Publisher[] operands) {
        return new OidFilter((List) this.source.getValue());
    }
}
