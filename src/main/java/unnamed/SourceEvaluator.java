/*
 * Ignores its publisher arguments and reports, through IncrementOperation.toBoolean, whether the
 * constructor's source currently holds present OptionalText.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class SourceEvaluator implements ExpressionFunction {

    private Publisher source;

    SourceEvaluator(Publisher publisher) {
        this.source = publisher;
    }

    public final Object evaluate(Publisher[] publishers) {
        SourceEvaluator evaluator;
        evaluator = this;
        return IncrementOperation.toBoolean(((OptionalText)source.getValue()).isPresent());
    }
}
